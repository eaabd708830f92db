/*
 * Robolectric test of the share board on a book's page. It opens the board from the title share
 * button and checks the board's four items. It checks that the copy-link item puts the link on the
 * clipboard and shows a toast, and that the first item only warns while its target package is
 * missing and sends the link once it is installed. Choreographer frames are paused during each
 * test and resumed after it.
 */
package com.tornenia.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tornenia.android.TestUtil;
import com.tornenia.android.book.BookDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Before
    public void setUp() throws Exception {
        TestUtil.start();
        // Frames then wait for the looper's clock, so animations don't run on their own while the
        // test idles.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // runs what the clicks posted, so ButterKnife's debounce is on again for the next test
        TestUtil.waitFor(() -> true);
        ShadowChoreographer.setPaused(false);
    }

    /** The items of the board the book's share button opens. */
    static ViewGroup openBoard(BookDetailActivity book) {
        // Lets earlier posted click work run first, so this click isn't swallowed.
        TestUtil.waitFor(() -> true);
        // iBtnTitleShare is read by reflection rather than through a field access.
        ReflectionHelpers.<View>getField(book, "iBtnTitleShare").performClick();
        Dialog board = ShadowDialog.getLatestDialog();
        // The board's items are the children of the first child of the dialog's content view.
        return (ViewGroup) ((ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void bookShareBoardCopiesTheLinkAndSaysWhenTheAppIsMissing() {
        BookDetailActivity book = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent().putExtra("bookCode", "B001")).setup().get();
        // The book field is set once the page has loaded book B001.
        assertTrue(TestUtil.waitFor(() -> ReflectionHelpers.getField(book, "book") != null));

        ViewGroup items = openBoard(book);
        assertEquals(4, items.getChildCount());
        String[] words = {"微信", "朋友圈", "QQ", "复制链接"};
        for (int i = 0; i < 4; i++) {
            assertEquals(words[i], ((Button) items.getChildAt(i)).getText().toString());
        }
        // The fourth item copies the book's link.
        items.getChildAt(3).performClick();
        ClipboardManager clipboard = (ClipboardManager) book.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.bookshelf.example/index.html", clipboard.getText().toString());
        assertEquals("链接已复制到剪切板", ShadowToast.getTextOfLatestToast());

        // without WeChat on the device the board's listener tells the member; with it, the link goes to WeChat
        openBoard(book).getChildAt(0).performClick();
        assertEquals("未安装微信,无法分享", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm makes the first item start an intent for that
        // package carrying the link as EXTRA_TEXT.
        shadowOf(book.getPackageManager()).installPackage(weChat);
        openBoard(book).getChildAt(0).performClick();
        Intent sent = shadowOf(book).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("http://www.bookshelf.example/index.html", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
