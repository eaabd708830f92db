/*
 * Stores cart books locally as JSON text in the CART_BOOK_PO table, keyed by each book's cart
 * qrcode. Every instance shares one static greenDAO session, rebuilt under a class lock only when
 * the application context or the app-key database name changes. Reads return rows from the last
 * day, and updates and deletes match on qrcode.
 */
package com.tornenia.android.cart;

import android.content.Context;

import com.tornenia.android.book.bean.DaoMaster;
import com.tornenia.android.book.bean.DaoSession;
import com.tornenia.android.cart.bean.CartBookDTO;
import com.tornenia.android.cart.bean.CartBookPO;
import com.tornenia.android.cart.bean.CartBookPODao;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.HttpImageManager;
import com.tornenia.android.common.util.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * 购物车书籍的本地存储
 */
public final class CartBookStore {
    /**
     * Comes from the shared session, so all store instances on the same database use the same DAO.
     */
    public CartBookPODao cartBookDao;
    private BaseActivity activity;
    private static DaoSession sDaoSession;
    private static String sDbName;
    private static Context sContext;

    public CartBookStore(BaseActivity activity) {
        this.activity = activity;
        // The database is named by the app key. greenDAO's DevOpenHelper drops and recreates all
        // tables on a schema version change, so cart rows do not survive it. One session is kept
        // per application and database name.
        synchronized (CartBookStore.class) {
            String dbName = HttpImageManager.getAppKey();
            Context context = this.activity.getApplicationContext();
            // The name comparison handles null: a null app key matches only a previous null name.
            if (sDaoSession == null || sContext != context || (dbName == null ? sDbName != null : !dbName.equals(sDbName))) {
                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, dbName);
                Database writableDatabase = helper.getWritableDb();
                DaoMaster daoMaster = new DaoMaster(writableDatabase);
                sDaoSession = daoMaster.newSession();
                sDbName = dbName;
                sContext = context;
            }
            cartBookDao = sDaoSession.getCartBookPODao();
        }
    }


    /**
     * 返回本地表中最近一天内存储的购物车书籍
     *
     * @return
     */
    public List<CartBookDTO> listCartBooks() {
        // Always returns a list, empty when no row qualifies.
        List<CartBookDTO> seatGroups = new ArrayList<CartBookDTO>();

        // The cutoff is now minus 86,400,000 ms; the int product 24*60*60*1000 fits in an int and
        // widens when subtracted from the long time.
        Date yesterDay = new Date(new Date().getTime() - 24 * 60 * 60 * 1000);


        // Rows with a null DATE never match, because a greater-than comparison with NULL is not
        // true in SQL.
        List<CartBookPO> cartBookRealms = cartBookDao.queryBuilder().
                where(CartBookPODao.Properties.Date.gt(yesterDay)).build().list();

        if (cartBookRealms != null && cartBookRealms.size() > 0) {
            for (CartBookPO cartBookRealm : cartBookRealms) {
                final String cartBookText = cartBookRealm.getText();
                // Each row's text is parsed from JSON back into a CartBookDTO.
                seatGroups.add(JsonUtils.fromJson(cartBookText, CartBookDTO.class));
            }
        }
        return seatGroups;
    }


    public void deleteByQrcode(String qrcode) {
        // Deletes every row with this qrcode, one at a time; the qrcode is matched as given,
        // without trimming.
        List<CartBookPO> cartBooks = cartBookDao.queryBuilder().
                where(CartBookPODao.Properties.Qrcode.eq(qrcode)).build().list();
        if (cartBooks != null && cartBooks.size() > 0) {
            for (CartBookPO cartBook : cartBooks) {
                cartBookDao.delete(cartBook);
            }
        }
    }

    public void updateCartBook(String qrcode, CartBookDTO cartBookDTO) {
        if (cartBookDTO != null) {
            List<CartBookPO> cartBooks = cartBookDao.queryBuilder().
                    where(CartBookPODao.Properties.Qrcode.eq(qrcode.trim())).build().list();
            if (cartBooks != null && cartBooks.size() > 0) {
                CartBookPO cartBookRealm = cartBooks.get(0);
                cartBookRealm.setText(JsonUtils.toJson(cartBookDTO));
                cartBookDao.update(cartBookRealm);
            }
        }
    }

}
