/*
 * Pages through full images of ElementRecords entries in a ViewPager, each page a zoomable
 * TouchImageView. Each page's bitmap is decoded on one worker shared by all instances. A null
 * decode falls back to a fixed drawable, and the result is posted to a ViewHandler on the thread
 * that built the page. Bitmaps decoded for the page at mPosition and its two neighbours are kept
 * so recycleImage can free them. Each slot is chosen against mPosition when its decode finishes,
 * and setPosition updates that value.
 */
package eu.valriza.entertainment.tournamentmanager.help;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.valriza.entertainment.tournamentmanager.AppMethods;
import eu.valriza.entertainment.tournamentmanager.R;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

//---------------------------------------------------------------------------------
public class AdapterItemGalleryImage extends PagerAdapter {

    Context vpa_context;
    List<ElementRecords> vpa_list_pr;
    Handler aigi_agv_main_handler;
    private TextView aigi_tv_scale;

    /**
     * One worker shared by all instances, so page decodes run one after another in queue order.
     */
    private static final ThreadPoolExecutor executor = (ThreadPoolExecutor)Executors.newFixedThreadPool(1);
    LayoutInflater inflater;

    /**
     * Index of the page treated as current when deciding which bitmap slot a finished decode
     * fills.
     */
    private int mPosition = -1;

    int widthScreenDp = 0;

    /**
     * Holds only the most recently built page's image view; each instantiateItem call overwrites
     * it.
     */
    TouchImageView igi_tiv_image    = null;
    public Bitmap maBitmap_previous = null;
    public Bitmap maBitmap_central  = null;
    public Bitmap maBitmap_next     = null;

    // Constructor
    public AdapterItemGalleryImage(Context context, List<ElementRecords> list_pr, Handler h_handler, int i_position, TextView tv_scale) {
        this.vpa_context            = context;
        this.vpa_list_pr            = list_pr;
        this.aigi_agv_main_handler  = h_handler;
        this.mPosition              = i_position;
        this.aigi_tv_scale          = tv_scale;

        int i_bitmap_density_small_width = vpa_context.getResources().getDimensionPixelSize(R.dimen.bitmap_density_small_width);
        DisplayMetrics metrics = vpa_context.getResources().getDisplayMetrics();
        widthScreenDp = (int) (i_bitmap_density_small_width / metrics.density);
    }

    @Override
    public int getCount() {
        return vpa_list_pr.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the RelativeLayout root of item_gallery_image returned by instantiateItem;
        // destroyItem relies on the same cast.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = null;

        try {
            inflater = (LayoutInflater) vpa_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemView = inflater.inflate(R.layout.item_gallery_image, container, false);

            // Every newly built page resets the shared scale label to 100%, including neighbours
            // the pager builds off screen.
            setScale(100);

            igi_tiv_image = (TouchImageView) itemView.findViewById(R.id.igi_tiv_image);
            igi_tiv_image.setMaxZoom(16f);
            igi_tiv_image.setHandler(aigi_agv_main_handler);
            igi_tiv_image.setTextViewScale(aigi_tv_scale);

            // Queued before the page is added, so the image appears later, once ViewHandler
            // receives the bitmap.
            getDataItem(position, igi_tiv_image);

            ((ViewPager) container).addView(itemView);
        } catch (Exception e) {
            // Error
        }
        return itemView;
    }

    //------------------------------------------------
    private void getDataItem(final int position, final TouchImageView iv_image) {

        // Created on the calling thread, so handleMessage runs on that thread's looper, where the
        // view may be updated.
        final Handler han_handler = new ViewHandler(iv_image);

        executor.execute(new Runnable() {

            @Override
            @TargetApi(9)
            public void run() {
                try {
                    Bitmap btm_tmp = AppMethods.getBitmap(vpa_context.getResources(), vpa_list_pr.get(position).id_res, widthScreenDp, widthScreenDp);

                    // A null decode is replaced by the cygnus_clear drawable so the page still
                    // shows an image.
                    if (btm_tmp == null) {
                        btm_tmp = BitmapFactory.decodeResource(vpa_context.getResources(), R.drawable.cygnus_clear);
                    }

                    if (btm_tmp != null) {
                        Message message = new Message();
                        // arg1 0 marks the message as carrying a bitmap; ViewHandler ignores any
                        // other value.
                        message.arg1 = 0;
                        message.obj = btm_tmp;
                        han_handler.sendMessage(message);
                    }

                    // Example with mPosition 5: a decode for page 5 fills the central slot, page 4
                    // the previous slot and page 6 the next slot; other pages are not kept.
                    if (mPosition == position && btm_tmp != null) {
                        maBitmap_central = btm_tmp;
                    }

                    if (mPosition == (position+1) && btm_tmp != null) {
                        maBitmap_previous = btm_tmp;
                    }

                    if (mPosition == (position-1) && btm_tmp != null) {
                        maBitmap_next = btm_tmp;
                    }
                } catch (Exception e) {
                    // Error
                }
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    private void setScale(int i_scale) {
        try {
            aigi_tv_scale.setText(AppMethods.IntToStr(i_scale) + "%");
        } catch (Exception e) {
            // Error
        }
    }

    //---Handler-----------------------------------------------------------------------------
    public static class ViewHandler extends Handler {

        private TouchImageView vh_tiv_image;

        //-------------------------------------------
        public ViewHandler(TouchImageView tiv_image) {
            this.vh_tiv_image = tiv_image;
        }

        //-------------------------------------------
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.arg1 == 0 && msg.obj != null) {
                    Bitmap b = (Bitmap)msg.obj;

                    if (b != null) {
                        vh_tiv_image.setImageBitmap(b);
                    }
                }
            } catch (Exception e) {
                // Error
            }
        }
    }

    public void recycleImage() {

        try {

            // Each slot is recycled and then nulled, so a second call finds nothing and skips it.
            if (maBitmap_central != null) {
                maBitmap_central.recycle();
                maBitmap_central = null;
            }

            if (maBitmap_previous != null) {
                maBitmap_previous.recycle();
                maBitmap_previous = null;
            }

            if (maBitmap_next != null) {
                maBitmap_next.recycle();
                maBitmap_next = null;
            }
        } catch (Exception e) {
            // Error
        }

    }

    /**
     * Affects only decodes that finish after this call; slots already filled keep their bitmaps.
     */
    public void setPosition(int i_position) {
        try {
            this.mPosition = i_position;
        } catch (Exception e) {
            // Error
        }
    }
}
