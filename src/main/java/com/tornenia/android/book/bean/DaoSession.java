package com.tornenia.android.book.bean;

import com.tornenia.android.cart.bean.CartBookPO;
import com.tornenia.android.cart.bean.CartBookPODao;

import java.util.Map;

import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.b.a;
import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 本地数据库会话，持有各表的DAO
 */
public class DaoSession extends c_2 {

    private final a searchRecordPODaoConfig;
    private final a cartBookPODaoConfig;

    private final SearchRecordPODao searchRecordPODao;
    private final CartBookPODao cartBookPODao;

    /**
     * daoConfigMap must hold entries for both DAO classes, as DaoMaster registers them. A missing
     * entry throws NullPointerException.
     */
    public DaoSession(org.greenrobot.greendao.a.a db, IdentityScopeType type, Map<Class<? extends a_2<?, ?>>, a>
            daoConfigMap) {
        super(db);

        searchRecordPODaoConfig = daoConfigMap.get(SearchRecordPODao.class).a();
        searchRecordPODaoConfig.a(type);

        cartBookPODaoConfig = daoConfigMap.get(CartBookPODao.class).a();
        cartBookPODaoConfig.a(type);

        searchRecordPODao = new SearchRecordPODao(searchRecordPODaoConfig, this);
        cartBookPODao = new CartBookPODao(cartBookPODaoConfig, this);

        // Registers each DAO under its entity class.
        registerDao(SearchRecordPO.class, searchRecordPODao);
        registerDao(CartBookPO.class, cartBookPODao);
    }

    /**
     * Makes the same call on both configs. A config for a new DAO needs it here too.
     */
    public void clear() {
        searchRecordPODaoConfig.b();
        cartBookPODaoConfig.b();
    }

    public CartBookPODao getCartBookPODao() {
        return cartBookPODao;
    }

    public SearchRecordPODao getSearchRecordPODao() {
        return searchRecordPODao;
    }

}
