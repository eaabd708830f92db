/*
 * Holds one DAO per table, each built on a clone of the DaoMaster configuration so that its
 * identity cache belongs to this session alone; clear empties both caches.
 */
package com.tornenia.android.book.bean;

import com.tornenia.android.cart.bean.CartBookPO;
import com.tornenia.android.cart.bean.CartBookPODao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 本地数据库会话，持有各表的DAO
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchRecordPODaoConfig;
    private final DaoConfig cartBookPODaoConfig;

    private final SearchRecordPODao searchRecordPODao;
    private final CartBookPODao cartBookPODao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps sessions from sharing or overwriting each other's
        // caches. A DAO class missing from daoConfigMap throws NullPointerException here.
        searchRecordPODaoConfig = daoConfigMap.get(SearchRecordPODao.class).clone();
        searchRecordPODaoConfig.initIdentityScope(type);

        cartBookPODaoConfig = daoConfigMap.get(CartBookPODao.class).clone();
        cartBookPODaoConfig.initIdentityScope(type);

        searchRecordPODao = new SearchRecordPODao(searchRecordPODaoConfig, this);
        cartBookPODao = new CartBookPODao(cartBookPODaoConfig, this);

        // Registering each DAO under its entity class lets the session's generic methods find the
        // right DAO for an entity.
        registerDao(SearchRecordPO.class, searchRecordPODao);
        registerDao(CartBookPO.class, cartBookPODao);
    }

    /**
     * Drops only the cached objects; rows in the database stay untouched.
     */
    public void clear() {
        searchRecordPODaoConfig.clearIdentityScope();
        cartBookPODaoConfig.clearIdentityScope();
    }

    public CartBookPODao getCartBookPODao() {
        return cartBookPODao;
    }

    public SearchRecordPODao getSearchRecordPODao() {
        return searchRecordPODao;
    }

}
