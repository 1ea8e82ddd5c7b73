/*
 * Backs a list of gallery thumbnails, showing each ElementRecords entry's icon and a border on the
 * selected entry. Missing icons are decoded off the UI thread on one worker shared by every
 * instance. Each decoded icon is cached in the record's file_icon and handed back through a
 * ViewHandler made on the calling thread. Selection is held both in ActualSelected and in each
 * record's file_selected flag. switchActualSelected keeps the two in step, and getView reads the
 * flag to draw the border.
 */
package eu.valriza.entertainment.tournamentmanager.help;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import eu.valriza.entertainment.tournamentmanager.AppMethods;
import eu.valriza.entertainment.tournamentmanager.R;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

//-------------------------------------------
public class AdapterGalleryViewer extends ArrayAdapter<ElementRecords> {

    private Context c_Context;
    private int i_resourceId;
    /**
     * The same list handed to the ArrayAdapter superclass; selection, navigation and loading all
     * index into it directly.
     */
    public List<ElementRecords> pr_array;

    /**
     * One worker thread shared by all instances of this class, so thumbnail decodes run one at a
     * time in the order they were queued.
     */
    private static final ThreadPoolExecutor executor = (ThreadPoolExecutor)Executors.newFixedThreadPool(1);
    private LayoutInflater inflater;

    /**
     * Index of the selected entry in pr_array, or -1 before any selection; getNext and getPrevoius
     * step from it.
     */
    public int ActualSelected = -1;

    /**
     * Used as both width and height passed to AppMethods.getBitmap for every thumbnail.
     */
    int widthScreenDp = 0;

    //-------------------------------------------
    public AdapterGalleryViewer(Context c, int resourceId, List<ElementRecords> pr) {
        super(c, resourceId, pr);
        c_Context = c;
        i_resourceId = resourceId;
        pr_array = pr;

        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int i_bitmap_density_small_width    = c_Context.getResources().getDimensionPixelSize(R.dimen.bitmap_density_micro_width);
        DisplayMetrics metrics              = c_Context.getResources().getDisplayMetrics();
        // Converts the pixel width back to dp by dividing by the screen density. For example, 96
        // px at density 2.0 gives 48.
        widthScreenDp                       = (int) (i_bitmap_density_small_width / metrics.density);
    }

    //-------------------------------------------
    public void switchActualSelected(int i_position) {
        try {
            // An out-of-range position throws here, before any flag changes, and the catch below
            // swallows it so nothing is altered.
            ElementRecords pr = pr_array.get(i_position);
            pr.file_selected = true;

            // Clears the previous entry's flag so at most one record stays marked; reselecting the
            // same position keeps its flag set.
            if (ActualSelected >= 0 && i_position != ActualSelected) {
                pr = pr_array.get(ActualSelected);
                pr.file_selected = false;
            }
            ActualSelected = i_position;

            // Triggers getView for the visible rows so the border moves to the new entry.
            notifyDataSetChanged();
        } catch (Exception e) {
            // Error
        }
    }

    //-------------------------------------------
    public int getNext() {
        // Steps forward and wraps to 0 after the last entry; with ActualSelected at -1 it also
        // returns 0. Example with 5 entries: 2 gives 3, 4 gives 0.
        int i_return = 0;

        try {
            if (ActualSelected < pr_array.size()-1) {
                i_return = ActualSelected + 1;
            }
        } catch (Exception e) {
            i_return = 0;
        }
        return i_return;
    }

    //-------------------------------------------
    public int getPrevoius() {
        // Steps back and wraps to the last index; with 5 entries, both 0 and -1 give 4. On an
        // empty list the else branch yields -1.
        int i_return = 0;

        try {
            if (ActualSelected > 0) {
                i_return = ActualSelected - 1;
            } else {
                i_return = pr_array.size()-1;
            }
        } catch (Exception e) {
            i_return = 0;
        }
        return i_return;
    }

    //-------------------------------------------
    public boolean getItemFileIsSelected(int i_position) {
        ElementRecords pr = pr_array.get(i_position);
        return pr.file_selected;
    }

    //-------------------------------------------
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ImageView iv_image;

        // A view with no tag yields null here and falls through to a fresh inflation below.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder == null) {
            convertView = inflater.inflate(i_resourceId, null);

            iv_image = (ImageView) convertView.findViewById(R.id.image);
            // The tag records the position this view is bound to. ViewHandler compares it
            // before setting a loaded image.
            iv_image.setTag(position);

            holder = new ViewHolder(iv_image, false);
            convertView.setTag(holder);
        } else {
            iv_image = holder.vh_iv_image;
            if (!Integer.valueOf(position).equals(iv_image.getTag())) {
                holder.vh_b_is_start = false;
            }
            iv_image.setTag(position);
        }

        try {
            // Records outlive the views, so a file_icon set by an earlier background load serves
            // every later bind of this position without a new decode.
            ElementRecords er = pr_array.get(position);

            if (er.file_icon == null) {
                // The flag is cleared when the view is rebound to another position, so each holder
                // queues at most one background load per position.
                // Views still waiting show no icon until a later getView finds file_icon set.
                if (!holder.vh_b_is_start) {
                    holder.vh_b_is_start = true;
                    holder.vh_iv_image.setImageDrawable(null);
                    getDataItem(position, iv_image, er);
                }
            } else {
                holder.vh_iv_image.setImageDrawable(er.file_icon);
            }
        } catch (Exception e) {
            // Error
        }

        try {
            if (getItemFileIsSelected(position)) {
                // Selection activ
                if (Build.VERSION.SDK_INT >= 16) {
                    holder.vh_iv_image.setBackground(c_Context.getResources().getDrawable(R.layout.image_border));
                } else {
                    holder.vh_iv_image.setBackgroundDrawable(c_Context.getResources().getDrawable(R.layout.image_border));
                }
            } else {
                // No Selection
                if (Build.VERSION.SDK_INT >= 16) {
                    holder.vh_iv_image.setBackground(null);
                } else {
                    holder.vh_iv_image.setBackgroundDrawable(null);
                }
            }
        } catch (Exception e) {
            // Error
        }
        return convertView;
    }

    //------------------------------------------------
    private void getDataItem(final int position, ImageView iv_image, final ElementRecords er) {

        // Built on the calling thread, which in getView is the UI thread, so handleMessage runs
        // there and may touch the ImageView.
        final Handler han_handler = new ViewHandler(position, iv_image);

        executor.execute(new Runnable() {

            @Override
            @TargetApi(9)
            public void run() {
                try {
                    // Checked again on the worker because another holder may have queued a load
                    // for the same record that finished first; the cached icon is then reused and
                    // only the message is sent.
                    if (er.file_icon == null) {
                        Bitmap bm = AppMethods.getBitmap(c_Context.getResources(), er.id_res, widthScreenDp, widthScreenDp);
                        er.file_icon = new BitmapDrawable(c_Context.getResources(), bm);
                    }

                    if (er.file_icon != null) {
                        Message message = new Message();
                        message.obj = er;
                        han_handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // Error
                }
            }
        });
    }

    //-------------------------------------------
    private class ViewHolder {

        /**
         * Found once at inflation and reused on every later bind of the row.
         */
        protected ImageView vh_iv_image;
        /**
         * True once a load has been queued for the position the row is currently bound to.
         */
        protected Boolean vh_b_is_start;

        public ViewHolder(ImageView iv_image, Boolean b_is_start) {
            this.vh_iv_image    = iv_image;
            this.vh_b_is_start  = b_is_start;
        }
    }

    //---Handler-----------------------------------------------------------------------------
    public static class ViewHandler extends Handler {

        /**
         * Position the load was started for; compared with the view's current tag when the result
         * arrives.
         */
        private int vh_i_position;
        private ImageView vh_iv_image;

        //-------------------------------------------
        public ViewHandler(int i_position, ImageView iv_image) {
            this.vh_i_position = i_position;
            this.vh_iv_image = iv_image;
        }

        //-------------------------------------------
        @Override
        public void handleMessage(Message msg) {
            try {
                // Example: a load started for position 3 on a view since rebound to 7 reads tag 7
                // and drops the result; the icon stays cached in the record for the next bind of
                // 3.
                int forPosition = (Integer) vh_iv_image.getTag();
                if (forPosition == vh_i_position && msg.obj != null) {
                    ElementRecords er = (ElementRecords) msg.obj;

                    vh_iv_image.setImageDrawable(er.file_icon);
                }
            } catch (Exception e) {
                // Error
            }
        }
    }
}
