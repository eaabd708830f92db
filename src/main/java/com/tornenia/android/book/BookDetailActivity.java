/*
 * Shows the detail screen for one book, taken from a bookCode extra: it fetches the book and, when
 * a location is known, the nearby stores holding it. The book response is parsed in the HTTP
 * callback and passed to messageHandler as what=1, which fills the text views, cover, blurred
 * header background and exam badge. The store response gets a distance for each store, is sorted
 * and cut to three, and is written into nearbyStores, the list behind the adapter. book stays null
 * until its response arrives, so the cover, map and share handlers check it first. A scroll
 * listener fades in the title bar as the book title scrolls under it, and a scan result is passed
 * to QrCodeScanner in onActivityResult.
 */
package com.tornenia.android.book;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tornenia.android.R;
import com.tornenia.android.book.bean.BookColorTypeDTO;
import com.tornenia.android.book.bean.BookDTO;
import com.tornenia.android.book.bean.NearbyStoreDTO;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.image.PictureShowActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dialog.DialogCallback;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.ui.SmartScrollView;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.ListViewUtils;
import com.tornenia.android.common.util.ScreenUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.qrcode.CaptureActivity;
import com.tornenia.android.qrcode.QrCodeScanner;
import com.tornenia.android.qrcode.ScanCallback;
import com.tornenia.android.share.ShareHelper;
import com.tornenia.android.startlogin.MemberSession;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * appComponent, inherited from BaseActivity, supplies the HTTP client, image loader and display
 * options used throughout.
 */
public class BookDetailActivity extends BaseActivity {

    /**
     * Its scroll callbacks drive the title-bar fade, and it is scrolled back to the top after each
     * data load changes the content height.
     */
    @BindView(R.id.svBookDetail)

    SmartScrollView svBookDetail;


    @BindView(R.id.iBtnBack)

    ImageButton iBtnBack;
    @BindView(R.id.ivCover)

    ImageView ivCover;
    @BindView(R.id.tvBookTitle)
    TextView tvBookTitle;//书名
    @BindView(R.id.tvPrice)
    TextView tvPrice;//价格
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;//作者
    @BindView(R.id.tvPublisher)
    TextView tvPublisher;//出版社


    /**
     * Hidden together with llSpreadMap when no usable location is stored in MemberSession.
     */
    @BindView(R.id.llNearByStoreTitle)
    LinearLayout llNearByStoreTitle;
    @BindView(R.id.lvNearbyStore)
    ListView lvNearbyStore;
    @BindView(R.id.llSpreadMap)
    LinearLayout llSpreadMap;

    @BindView(R.id.tvScan)
    TextView tvScan;

    @BindView(R.id.tvSchoolBook)

    TextView tvSchoolBook;
    //当前的书
    BookDTO book;
    /**
     * Backing list shared with nearbyStoreAdapter; it is cleared and refilled in place, never
     * reassigned, so the adapter keeps reading the same list object.
     */
    List<NearbyStoreDTO> nearbyStores = new ArrayList<>();
    BookDetailNearByAdapter nearbyStoreAdapter;

    @OnClick(R.id.tvScan)
    void onClickScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // Request code 0 is the value onActivityResult checks to recognise the scanner's result.
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        this.finish();
    }

    @OnClick(R.id.ivCover)
    void onClickCover() {
        // Does nothing until the book has loaded with a non-empty cover URL; the viewer gets a
        // one-item list opened at position 0.
        if (book != null && !StringUtils.isEmpty(book.getCoverImage())) {
            ArrayList<String> pics = new ArrayList<>();
            pics.add(book.getCoverImage());
            Intent intent = new Intent(BookDetailActivity.this, PictureShowActivity.class);
            intent.putExtra("pictureInfoList", pics);
            intent.putExtra("position", 0);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tvSchoolBook)
    void onClickSchoolBook() {
        Intent intent = new Intent(this, com.tornenia.android.personal.CommonFragmentActivity.class);
        // CLEAR_TOP closes any activities above an existing instance of this activity in the task
        // instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("CommonFragmentType", 1);
        startActivity(intent);
    }

    @BindView(R.id.tvSearchExam)

    TextView tvSearchExam;

    @OnClick(R.id.tvSearchExam)
    void onClickSearchExam() {
        // A different CommonFragmentActivity from the one above, opened with type 2 and the book
        // name as the search keyword; the button only becomes visible in messageHandler after book
        // is set.
        Intent intent = new Intent(this, com.tornenia.android.readingtest.CommonFragmentActivity.class);
        intent.putExtra("CommonFragmentType", 2);
        intent.putExtra("searchKeyword", book.getBookName());
        startActivity(intent);
    }

    @OnClick(R.id.llSpreadMap)
    void onClickSpreadMap() {
        // Opens the map with map_type 1 only when a book code has been loaded.
        if (book != null && !StringUtils.isEmpty(book.getBookCode())) {
            Intent intent = new Intent(this, BookMapActivity.class);
            intent.putExtra("bookCode", book.getBookCode());
            intent.putExtra("map_type", 1);
            startActivity(intent);
        }
    }


    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    @BindView(R.id.rlCover)
    RelativeLayout rlCover;

    @BindView(R.id.tvColorType)
    TextView tvColorType;


    @BindView(R.id.iBtnTitleShare)

    ImageButton iBtnTitleShare;

    @OnClick(R.id.iBtnTitleShare)
    void onClickTitleShare() {
        //书籍信息尚未加载时不分享
        if (book == null) {
            return;
        }

        // Shares the cover, the book name and the localized author label plus author as the
        // description, linking to a fixed page.
        ShareHelper.shareLink(this,book.getCoverImage(),book.getBookName(),getString(R.string.book_detail_author)+book.getAuthor(),"http://www.bookshelf.example/index.html");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        ButterKnife.bind(this);



        ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
        // Box size follows screen width: a 1080 px wide screen gives height 1080*9/16 = 607 and
        // width 607*2/3 = 404, a 2:3 portrait cover.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(this) * 9.0 / 16);
        layoutParams.width = (int) (layoutParams.height * 0.6666666666666666);
        ivCover.setLayoutParams(layoutParams);
        // CENTER_CROP fills that box and crops whatever overflows instead of letterboxing.
        ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The school-book entry shows only when the member's permission key string contains the
        // token as a substring; with no member info it stays hidden.
        if (MemberSession.memberCenterInfo != null && StringUtils.isEmpty(MemberSession.memberCenterInfo.getPermissionKey()) == false
                && MemberSession.memberCenterInfo.getPermissionKey().contains("cabinet-m-c-show")) {
            tvSchoolBook.setVisibility(View.VISIBLE);
        } else {
            tvSchoolBook.setVisibility(View.GONE);
        }
        Bundle extras = getIntent().getExtras();
        // Without a bookCode extra no request is sent, but the adapter, title bar and scroll
        // listener below are still set up.
        if (extras != null && extras.getString("bookCode") != null) {
            String bookCode = extras.getString("bookCode");
            final RequestParams params = new RequestParams();
            StringBuilder stringBuilder = new StringBuilder();
            // The book endpoint is the code appended after a b_ prefix; params stays empty for
            // this GET.
            stringBuilder.append("https://mapi.bookshelf.example/book/b_");

            stringBuilder.append(bookCode);
            ApiResponseHandler apiResponseHandler = new ApiResponseHandler(this) {
                @Override
                public void onStart() {
                    super.onStart();

                }

                @Override
                public void onFinishAction() {
                }

                @Override
                public void onSuccessText(int statusCode, String responseBody) {
                    // The anonymous TypeToken subclass keeps the generic Response<BookDTO> type so
                    // Gson can build the nested object.
                    Type type = new com.google.gson.reflect.TypeToken<Response<BookDTO>>() {
                    }.getType();
                    Response<BookDTO> resObj = JsonUtils.fromJson(responseBody, type);

                    // Only a response that successData accepts sets book; failures and rejected
                    // responses leave the screen unfilled, since onFailureText does nothing.
                    if (Response.successData(resObj)) {
                        book = resObj.getData();

                        // View updates go through messageHandler, which fills every field from
                        // book.
                        messageHandler.sendEmptyMessage(1);
                    }
                }

                @Override
                public void onFailureText(int statusCode, Throwable error, String content) {
                }
            };
            appComponent.httpClient.get(stringBuilder.toString(), params, apiResponseHandler);


            final String bookCode2 = extras.getString("bookCode");
            // A latitude or longitude at or below 0.001, including zero or negative values, counts
            // as no location, and the nearby-store sections are hidden instead.
            if (MemberSession.longitude > 0.001 && MemberSession.latitude > 0.001) {
                final RequestParams params2 = new RequestParams();
                params2.put("lat", "" + MemberSession.latitude);
                params2.put("lng", "" + MemberSession.longitude);
                params2.put("bookCode", bookCode2);
                ApiResponseHandler apiResponseHandler2 = new ApiResponseHandler(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinishAction() {
                    }

                    @Override
                    public void onSuccessText(int statusCode, String responseBody) {
                        Type type = new com.google.gson.reflect.TypeToken<Response<List<NearbyStoreDTO>>>() {
                        }.getType();
                        Response<List<NearbyStoreDTO>> resObj = JsonUtils.fromJson(responseBody, type);
                        // An empty store list leaves nearbyStores and the list view as they were.
                        if (Response.successData(resObj) && resObj.getData().size() > 0) {
                            List<NearbyStoreDTO> nearbyStoreDTOS = new ArrayList<>();
                            nearbyStoreDTOS.addAll(resObj.getData());
                            //计算四个坐标点的经纬度
                            NearbyStoreDTO tmpNearby = nearbyStoreDTOS.get(0);
                            double left = tmpNearby.getLongitude();
                            double right = tmpNearby.getLongitude();
                            double top = tmpNearby.getLatitude();
                            double bottom = tmpNearby.getLatitude();

                            for (NearbyStoreDTO nearbyStoreDTO : nearbyStoreDTOS) {
                                // Each store's distance is measured from the member's stored
                                // position and truncated to int, so 1234.9 becomes 1234.
                                LatLng cenpt = new LatLng(MemberSession.latitude, MemberSession.longitude);
                                LatLng maPt = new LatLng(nearbyStoreDTO.getLatitude(), nearbyStoreDTO.getLongitude());
                                double distance = DistanceUtil.getDistance(maPt, cenpt);
                                nearbyStoreDTO.setDistance((int) distance);
                                if (nearbyStoreDTO.getLongitude() > left) {
                                    left = nearbyStoreDTO.getLongitude();
                                }
                                if (nearbyStoreDTO.getLongitude() < right) {
                                    right = nearbyStoreDTO.getLongitude();
                                }
                                if (nearbyStoreDTO.getLatitude() > top) {
                                    top = nearbyStoreDTO.getLatitude();
                                }
                                if (nearbyStoreDTO.getLatitude() < bottom) {
                                    bottom = nearbyStoreDTO.getLatitude();
                                }
                            }

                            //按距离排序
                            NearbyStoreDTO[] nearbyStoreDTOS2 = new NearbyStoreDTO[nearbyStoreDTOS.size()];
                            // The list is copied to an array, sorted with
                            // NearbyStoreDistanceComparator, then copied back; Arrays.asList gives
                            // a fixed-size view, so addAll copies it into the mutable list.
                            nearbyStoreDTOS.toArray(nearbyStoreDTOS2);
                            Arrays.sort(nearbyStoreDTOS2, new NearbyStoreDistanceComparator());
                            nearbyStoreDTOS.clear();
                            List<NearbyStoreDTO> sublist= java.util.Arrays.asList(nearbyStoreDTOS2);
                            nearbyStoreDTOS.addAll(sublist);
                            nearbyStores.clear();
                            // Only the first three stores after sorting are shown: five stores
                            // leave three, two stores leave both.
                            if (nearbyStoreDTOS.size() > 3) {
                                nearbyStores.addAll(nearbyStoreDTOS.subList(0, 3));
                            } else if (nearbyStoreDTOS.size() == 0) {
                                llSpreadMap.setVisibility(View.GONE);
                                llNearByStoreTitle.setVisibility(View.GONE);
                            } else {
                                nearbyStores.addAll(nearbyStoreDTOS);
                            }
                            //初始化书店
                            nearbyStoreAdapter.notifyDataSetChanged();
                            // Recomputes the list view's height from its rows after the data
                            // change, using the screen width and the adapter.
                            ListViewUtils.setListViewHeight(lvNearbyStore, ScreenUtils.getScreenWidth(BookDetailActivity.this), nearbyStoreAdapter);
                            // Returns to the top, since the list growing inside the scroll view
                            // can shift the scroll position.
                            svBookDetail.smoothScrollTo(0, 0);
                        }
                    }

                    @Override
                    public void onFailureText(int statusCode, Throwable error, String content) {

                    }
                };
                appComponent.httpClient.get("https://mapi.bookshelf.example/union/listNearlyEduPointsByBookCode", params2, apiResponseHandler2);


            }else{
                llSpreadMap.setVisibility(View.GONE);
                llNearByStoreTitle.setVisibility(View.GONE);
            }


        }


        nearbyStoreAdapter = new BookDetailNearByAdapter(this, nearbyStores);
        lvNearbyStore.setAdapter(nearbyStoreAdapter);
        // The title bar starts fully transparent; scrollListener raises its alpha as the user
        // scrolls.
        rlTitle.getBackground().setAlpha(0);
        svBookDetail.setScanScrollChangedListener(scrollListener);


        StatusBarUtils.setStatusBarColor(this,R.color.black);

    }

    /**
     * Created when the activity is constructed, so it already exists when onCreate registers it.
     */
    SmartScrollView.ScanScrollChangedListener scrollListener = new SmartScrollView.ScanScrollChangedListener() {


        @Override
        public void onScrollChanged(int scrollY) {

            // The threshold is the scroll offset at which the book title's bottom edge reaches the
            // bottom of the title bar: title at y=700, 60 tall, bar 120 tall gives 640.
            int scrollViewMax=(int)tvBookTitle.getY()+tvBookTitle.getHeight()-rlTitle.getHeight();
            // With a 640 threshold, scrollY 5 changes nothing, 300 gives a half-transparent bar
            // (alpha 128) with the title hidden, and 700 gives an opaque bar with the title shown;
            // exactly 640 changes nothing.
            if (scrollY >10&&scrollY < scrollViewMax) {
                rlTitle.getBackground().setAlpha(128);
                tvTitle.setVisibility(View.GONE);

            } else if (scrollY > scrollViewMax) {
                rlTitle.getBackground().setAlpha(255);
                tvTitle.setVisibility(View.VISIBLE);
            }


        }

        @Override
        public void onScrollTop() {

            // Reaching the top resets the bar to fully transparent and hides the title, undoing
            // the partial states set above.
            rlTitle.getBackground().setAlpha(0);
            tvTitle.setVisibility(View.GONE);

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK is handed every result first so its own flows receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // 获取解析结果
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            // A null or empty scan string is ignored.
            if(result!=null&&result.length()>0){
                QrCodeScanner qrCodeScanner=new QrCodeScanner(this);
                qrCodeScanner.scan(result);
                qrCodeScanner.callback = new ScanCallback() {
                    @Override
                    public void onBookAdded() {

                    }

                    @Override
                    public void onActivityScanned(String msg) {
                        // Scan results that point to an activity get the same message dialog as
                        // failures.
                        onScanFailed(msg);
                    }

                    @Override
                    public void onScanFailed(String msg) {
                        // The dialog is kept in shareDialog so the inner callback can cancel it;
                        // both buttons only close it.
                        shareDialog = DialogHelper.showMessageDialog(BookDetailActivity.this, msg, new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                shareDialog.cancel();
                            }

                            @Override
                            public void onCancel() {
                                shareDialog.cancel();
                            }
                        });
                        shareDialog.show();
                    }
                };
            }



        }

    }

    /**
     * Holds the most recently shown scan-message dialog.
     */
    private Dialog shareDialog = null;

    /**
     * Row holder for nearby stores; its two fields are filled by the generated binding class and
     * cleared by its unbind().
     */
    class StoreViewHolder {
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.tvDistance)
        TextView tvDistance;
    }




    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity and handleMessage runs there.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //展示当前书图价格，书名，价格等基本信息
                case 1:
                    // Case 1 relies on book having been set just before the message was sent.
                    appComponent.imageLoader.displayImage(book.getCoverImage(), ivCover, appComponent.displayOptions);
                    tvBookTitle.setText(book.getBookName());
                    // Concatenating with an empty string turns the fee into its text form for
                    // setText.
                    tvPrice.setText(book.getFee() + "");
                    tvAuthor.setText(getString(R.string.book_detail_author) + book.getAuthor());
                    tvPublisher.setText(getString(R.string.book_detail_publisher) + book.getPublisher());
                    tvTitle.setText(book.getBookName());

                    BookDictRepository bookDictRepository = new BookDictRepository(BookDetailActivity.this);
                    // The color type is looked up by the book's colorType code; if none matches,
                    // the badge keeps its layout visibility.
                    BookColorTypeDTO bookColorType = bookDictRepository.findColorType(book.getColorType());
                    if (bookColorType != null) {
                        tvColorType.setVisibility(View.VISIBLE);
                        tvColorType.setText(bookColorType.getName());
                        // Color.parseColor throws IllegalArgumentException if the stored hex
                        // string is not in a form it accepts, such as #RRGGBB.
                        tvColorType.setBackgroundColor(Color.parseColor(bookColorType.getColorHex()));
                        new StringBuilder(" bookColorType: ").append(bookColorType.getName()).append(" : ").append(bookColorType.getColorHex());


                    }
                    // The cover is loaded again as a bitmap so a blurred copy can be used as the
                    // header background; a null bitmap leaves the background unchanged.
                    ImageLoader.getInstance().loadImage(book.getCoverImage(), appComponent.displayOptions, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                            if (bitmap != null) {
                                ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
                                int maxWidth = layoutParams.width;
                                int maxHeight = layoutParams.height;
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                double bitmapWH = height * 1.0 / width;
                                int displayHeight = maxHeight;
                                double maxWH = maxHeight * 1.0 / maxWidth;
                                if (!(bitmapWH > maxWH)) {
                                    displayHeight = (int) (maxWidth * bitmapWH);
                                }
                                if (displayHeight < layoutParams.height) {
                                }
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    // blur returns a bitmap at 0.4 of the cover's size; the header
                                    // view stretches it back up when it becomes the background.
                                    Bitmap blurbBtmp = blur(bitmap, BookDetailActivity.this);


                                    Bitmap mOriginBitmap = blurbBtmp;

                                    int blurbBtmpWidth = blurbBtmp.getWidth();
                                    int blurbBtmpHeight = blurbBtmp.getHeight();
                                    // A same-size bitmap filled with black at alpha byte 0x4D (77
                                    // of 255) darkens the blur slightly so the white text stays
                                    // readable.
                                    Bitmap mMaskBitmap = Bitmap.createBitmap(blurbBtmpWidth, blurbBtmpHeight, Bitmap.Config.ARGB_8888);
                                    mMaskBitmap.eraseColor(0x4D000000);


                                    Bitmap mFinalBitmap = Bitmap.createBitmap(mOriginBitmap.getWidth(), mOriginBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(mFinalBitmap);
                                    Rect originRect = new Rect(0, 0, mOriginBitmap.getWidth(), mOriginBitmap.getHeight());
                                    // The blur is drawn first and the mask over it, so the mask's
                                    // partial alpha blends on top within the same full-size rect.
                                    canvas.drawBitmap(mOriginBitmap, originRect, originRect, null);
                                    canvas.drawBitmap(mMaskBitmap, originRect, originRect, null);


                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(mFinalBitmap);
                                    // The composited bitmap becomes the background of the whole
                                    // cover area behind the cover image.
                                    rlCover.setBackground(bitmapDrawable);
                                }

                            }
                        }
                    });
                    //存在题目单显示
                    if (book.getExistExam()) {
                        // The badge is measured with UNSPECIFIED specs to get its natural text
                        // size before being squared.
                        tvSearchExam.setVisibility(View.VISIBLE);

                        int w = View.MeasureSpec.makeMeasureSpec(0,

                                View.MeasureSpec.UNSPECIFIED);

                        int h = View.MeasureSpec.makeMeasureSpec(0,

                                View.MeasureSpec.UNSPECIFIED);

                        tvSearchExam.measure(w, h);
                        int height = tvSearchExam.getMeasuredHeight();
                        int width = tvSearchExam.getMeasuredWidth();
                        int max=0;
                        // Both sides are set to the larger measured side, so a 180x60 badge
                        // becomes 180x180.
                        if(width>height){
                            max=width;
                        }else{
                            max=height;
                        }
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvSearchExam.getLayoutParams();
                        layoutParams.width = max;
                        layoutParams.height = max;
                        tvSearchExam.setLayoutParams(layoutParams);




                    }
                    // Returns to the top after the content changes height.
                    svBookDetail.smoothScrollTo(0, 0);


                    break;
                default:

                    break;

            }
        }
    };

    /**
     * 缩小图片后用 RenderScript 做高斯模糊
     */
    private Bitmap blur(Bitmap bitmap, Context context) {
        // A null input gives null, as does the else branch below.
        if (bitmap == null) {
            return null;
        }
        // Shrinking to 40% cheapens the blur and widens its effect: 1000x1500 becomes 400x600,
        // with rounding.
        Bitmap input = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * 0.4f),
                Math.round(bitmap.getHeight() * 0.4f), false);
        Bitmap output;

        // output takes input's size so both allocations match for forEach.
        output = Bitmap.createBitmap(input);

        RenderScript rs = RenderScript.create(context);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {


            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, input);
            Allocation tmpOut = Allocation.createFromBitmap(rs, output);
            // 25 is the largest radius ScriptIntrinsicBlur accepts.
            theIntrinsic.setRadius(25f);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            // The result is copied back into output, then the native allocations, the script and
            // the RenderScript context are released.
            tmpOut.copyTo(output);
            tmpIn.destroy();
            tmpOut.destroy();
            theIntrinsic.destroy();

        } else {
            output = null;
        }
        rs.destroy();

        return output;
    }
}
