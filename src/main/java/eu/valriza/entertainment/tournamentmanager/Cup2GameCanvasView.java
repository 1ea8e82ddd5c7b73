/*
 * Shows a cup bracket laid out by Cup2Game and lets the user pan it, zoom it and pick a match.
 * Nothing is drawn or hit-tested until startRun has created the Cup2Game and positioned it from
 * the stored scale and pan; setScale also needs that object. Pan and zoom live both in
 * actualScale, mTotalX and mTotalY and in the draw coordinates of Cup2Game's points. A drag shifts
 * those points directly, while startRun and setScale rebuild them through placeObjects.
 * drawBracket paints from the draw coordinates, for onDraw on screen and for saveCanvas into a
 * bitmap, and onTap hit-tests the same coordinates.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Draws the cup bracket that Cup2Game lays out. A drag pans it, the four buttons in the lower
 * right corner zoom it (through OnItemClickListener 1..4 and setScale), and a tap on a match box
 * selects it and reports it to OnMatchItemClickListener with "" when its result may be entered,
 * otherwise with the reason why not. Schema 1 draws in colour, schema 2 only contours.
 */
public class Cup2GameCanvasView extends View {

    /**
     * Only setScale applies these bounds; the scale passed to the constructor or to startRun is
     * used as given.
     */
    private static final float MIN_SCALE = 0.1f;
    private static final float MAX_SCALE = 4f;
    /**
     * Size at scale 1: bracket text is multiplied by actualScale, but the title bar always uses
     * this size.
     */
    private static final float TEXT_SIZE = 28f;
    /**
     * Order matters: onTap reports index plus one, so 1 is "+", 2 "-", 3 "x2" and 4 "/2", and
     * getButton puts index 0 leftmost.
     */
    private static final String[] BUTTON_LABELS = { "+", "-", "x2", "/2" };

    public float actualScale = 1;
    /**
     * Pan offset in view pixels. A drag adds its steps both here and to the draw points, so a
     * later placeObjects reproduces the same position.
     */
    public float mTotalX = 0;
    public float mTotalY = 0;
    /**
     * Match id highlighted in the colour schema. A tap on a match box replaces it, and a tap
     * elsewhere keeps it.
     */
    public long match_selected = 0;

    private List<DB_04cm_b_CupMatches> mListMain, mListLoser, mListFinal, mListSpecial;
    private String mTitle;
    /**
     * When true, the zoom buttons are neither drawn nor tappable, so every tap goes straight to
     * the match boxes.
     */
    private boolean mIsAtrapa;
    private int mSchema;
    private int mRivalry;
    private Cup2Game mCup2Game = null;
    private TMApplication mTMApp;

    private OnItemClickListener mOnItemClickListener = null;
    private OnMatchItemClickListener mOnMatchItemClickListener = null;

    private Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mIsDragging = false;
    /**
     * A finger must move farther than this many pixels from its down point before the gesture
     * counts as a drag rather than a tap.
     */
    private int mTouchSlop;

    public Cup2GameCanvasView(Context context, TMApplication tm_app,
                              List<DB_04cm_b_CupMatches> list_main, List<DB_04cm_b_CupMatches> list_loser,
                              List<DB_04cm_b_CupMatches> list_final, List<DB_04cm_b_CupMatches> list_special,
                              String s_title, float f_scale, float f_delta_x, float f_delta_y, long l_selected,
                              boolean is_atrapa, int i_schema, int i_rivalry) {
        super(context);
        mTMApp = tm_app;
        mListMain = list_main;
        mListLoser = list_loser;
        mListFinal = list_final;
        mListSpecial = list_special;
        mTitle = s_title;
        actualScale = f_scale;
        mTotalX = f_delta_x;
        mTotalY = f_delta_y;
        match_selected = l_selected;
        mIsAtrapa = is_atrapa;
        mSchema = i_schema;
        mRivalry = i_rivalry;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintLine.setStyle(Paint.Style.STROKE);
        mPaintLine.setStrokeWidth(2f);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnMatchItemClickListener(OnMatchItemClickListener listener) {
        mOnMatchItemClickListener = listener;
    }

    /**
     * Lays the bracket out (the title bar spans the screen width) and places it at the given pan
     * and zoom. The callers pass the pan twice; the first pair is not needed here.
     */
    public void startRun(float f_start_x, float f_start_y, float f_scale, float f_delta_x, float f_delta_y,
                         long l_selected, boolean is_atrapa) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // A new Cup2Game is made on each call, so a rerun drops any state, such as applied
        // results, held by the earlier one.
        mCup2Game = new Cup2Game(getContext(), metrics.widthPixels, metrics.heightPixels, mRivalry);
        mCup2Game.trueGenerateMatches(mListMain, mListLoser, mListFinal, mListSpecial);
        mCup2Game.generateItems(mTitle);
        actualScale = f_scale;
        mTotalX = f_delta_x;
        mTotalY = f_delta_y;
        match_selected = l_selected;
        mIsAtrapa = is_atrapa;
        // The stored scale and pan take effect only once placeObjects applies them to the new
        // layout.
        placeObjects();
        invalidate();
    }

    /**
     * Mode 1: a result was saved, so the box and the boxes it feeds change. Other modes only redraw.
     */
    public void setResultService(int i_mode, SaveMatchRecord smr) {
        if (i_mode == 1 && mCup2Game != null) {
            // Before startRun there is no Cup2Game, so a saved result is not applied and only a
            // redraw is requested.
            mCup2Game.setResult(smr);
        }
        invalidate();
    }

    /**
     * Zooms in or out by a small (1.25) or big (2) step, keeping the point at the view's centre.
     */
    public void setScale(boolean b_zoom_in, boolean b_big_step) {
        float f_step = b_big_step ? 2f : 1.25f;
        float f_new = b_zoom_in ? actualScale * f_step : actualScale / f_step;
        // Clamping example: scale 3.5 with a big zoom-in gives 7, stored as 4. Scale 0.12 with a
        // small zoom-out gives 0.096, stored as 0.1.
        f_new = Math.max(MIN_SCALE, Math.min(MAX_SCALE, f_new));
        // The view centre is turned back into bracket coordinates with the old scale and pan,
        // before actualScale changes.
        float f_x = mCup2Game.getOrigByDraw(getWidth() / 2f, mTotalX, actualScale, 0);
        float f_y = mCup2Game.getOrigByDraw(getHeight() / 2f, mTotalY, actualScale, 0);
        // The new pan keeps that bracket point at the centre under the new scale. For example,
        // centre 540, bracket x 300 and new scale 2 give mTotalX = 540 - 600 = -60.
        mTotalX = getWidth() / 2f - f_x * f_new;
        mTotalY = getHeight() / 2f - f_y * f_new;
        actualScale = f_new;
        placeObjects();
        invalidate();
    }

    /**
     * Writes the bracket as a PNG file; returns "" or the error.
     */
    public String saveCanvas(String s_path) {
        try {
            // The image is as wide as the bracket, or as the title bar's right edge plus 10 if
            // that is wider, so the title is not cut off.
            float f_width = mCup2Game.cg_main_headers == null ? mCup2Game.getMaxWidth()
                    : Math.max(mCup2Game.getMaxWidth(), mCup2Game.cg_main_headers.pr_p_points[1].x_draw + 10);
            Bitmap bmp = Bitmap.createBitmap((int) f_width, (int) mCup2Game.getMaxHeight(), Bitmap.Config.ARGB_8888);
            drawBracket(new Canvas(bmp));
            FileOutputStream fos = new FileOutputStream(s_path);
            try {
                // A false return from compress becomes an IOException, so it ends in the same
                // error string as other failures.
                if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    throw new IOException(s_path);
                }
            } finally {
                // The file is closed and the bitmap's pixels are freed whether or not the write
                // worked.
                fos.close();
                bmp.recycle();
            }
            return "";
        } catch (Exception | OutOfMemoryError e) {
            return e.toString();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float f_x = event.getX();
        float f_y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = f_x;
                mDownY = mLastY = f_y;
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once past the slop, the gesture stays a drag until the next ACTION_DOWN, even if
                // the finger comes back.
                if (Math.hypot(f_x - mDownX, f_y - mDownY) > mTouchSlop) {
                    mIsDragging = true;
                }
                if (mIsDragging && mCup2Game != null) {
                    // Panning uses the step since the previous event, and the last position is
                    // updated on every move, so movement inside the slop is never applied. With a
                    // slop of 8, moves to 5 px and then 10 px pan by only 5 px.
                    mTotalX += f_x - mLastX;
                    mTotalY += f_y - mLastY;
                    mCup2Game.translateObjectsDraw(f_x - mLastX, f_y - mLastY);
                    invalidate();
                }
                mLastX = f_x;
                mLastY = f_y;
                break;
            case MotionEvent.ACTION_UP:
                // An up with no drag is a tap, hit-tested at the point where the finger lifted.
                if (!mIsDragging) {
                    onTap(f_x, f_y);
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the following moves and the up coming
        // to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before startRun nothing is laid out, so the view stays blank.
        if (mCup2Game == null) {
            return;
        }
        drawBracket(canvas);
        // The buttons are painted after the bracket, so they stay on top of it.
        if (!mIsAtrapa) {
            for (int i = 0; i < BUTTON_LABELS.length; i++) {
                RectF r = getButton(i);
                mPaintFill.setColor(0xFF1F4E79);
                canvas.drawRoundRect(r, 8, 8, mPaintFill);
                mPaintText.setColor(Color.WHITE);
                mPaintText.setTextSize(r.height() / 2);
                mPaintText.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(BUTTON_LABELS[i], r.centerX(), r.centerY() + r.height() / 6, mPaintText);
            }
        }
    }

    private void placeObjects() {
        mCup2Game.translateObjectsOrig(0, 0);
        mCup2Game.scaleObjects(actualScale);
        mCup2Game.translateObjectsDraw(mTotalX, mTotalY);
    }

    private RectF getButton(int i_index) {
        // Buttons are 48 dp squares with 8 px gaps. At density 2 on a 1080 px wide view, button 0
        // starts at 1080 - 4 * 104 = 664 and button 3 starts at 976 and ends at 1072.
        float f_size = 48 * getResources().getDisplayMetrics().density;
        float f_left = getWidth() - (BUTTON_LABELS.length - i_index) * (f_size + 8);
        return new RectF(f_left, getHeight() - f_size - 8, f_left + f_size, getHeight() - 8);
    }

    private void onTap(float f_x, float f_y) {
        if (mCup2Game == null) {
            return;
        }
        if (!mIsAtrapa) {
            for (int i = 0; i < BUTTON_LABELS.length; i++) {
                // Buttons are tested before match boxes, so a box lying under a button cannot be
                // picked there.
                if (getButton(i).contains(f_x, f_y)) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(i + 1);
                    }
                    return;
                }
            }
        }
        for (CGPolygonMatchRecord pmr : mCup2Game.cg_list_polygons) {
            // The first box whose border contains the point wins. A tap outside every box changes
            // nothing.
            if (pmr.contains_draw_points(pmr.pr_p_points_border, f_x, f_y)) {
                MatchRecord mr = pmr.pr_mr_data;
                match_selected = mr.mr_i_match_id;
                invalidate();
                if (mOnMatchItemClickListener != null) {
                    mOnMatchItemClickListener.onMatchItemClick(mr.mr_i_match_id, mr.mr_i_id_team_a, mr.mr_i_id_team_b, getWarning(mr));
                }
                return;
            }
        }
    }

    // "" when the result may be entered, else why not: the match list's rule
    private String getWarning(MatchRecord mr) {
        // This is the third-place match tied to this one; id 0 is passed when there is none.
        DB_04cm_b_CupMatches cm_third = AppMethodsDB.DB_getThridMatchByMatch(mTMApp, mr.mr_i_match_id);
        return AppMethodsDB.DB_checkEditingMatch(getContext(), mTMApp, mr.mr_i_match_id, mr.mr_i_match_id_next,
                mr.mr_i_match_id_next, cm_third == null ? 0 : cm_third.getId());
    }

    private void drawBracket(Canvas canvas) {
        // Any schema value other than 2 draws in colour.
        boolean b_colour = mSchema != 2;
        int i_line = b_colour ? 0xFF1F4E79 : Color.BLACK;
        canvas.drawColor(b_colour ? 0xFFE8EEF4 : Color.WHITE);
        mPaintLine.setColor(b_colour ? 0xFF607D8B : Color.BLACK);
        for (PatchRecord pr : mCup2Game.cg_list_patchs) {
            // Connector lines are open paths and are stroked only.
            canvas.drawPath(getPath(pr.rr_p_points, false), mPaintLine);
        }
        // Bracket text grows and shrinks with the zoom.
        float f_text = TEXT_SIZE * actualScale;
        for (CGPolygonHeaderRecord phr : mCup2Game.cg_list_headers) {
            drawBox(canvas, phr.ipr_p_points, b_colour ? i_line : Color.WHITE, i_line);
            drawText(canvas, phr.pr_s_phase_name, getRect(phr.ipr_p_points), f_text, true, b_colour ? Color.WHITE : Color.BLACK);
        }
        for (CGPolygonMatchRecord pmr : mCup2Game.cg_list_polygons) {
            MatchRecord mr = pmr.pr_mr_data;
            // The highlight appears only in the colour schema; schema 2 shows no selection.
            boolean b_selected = b_colour && mr.mr_i_match_id == match_selected;
            drawBox(canvas, pmr.pr_p_points_border, b_selected ? 0xFFFFE082 : Color.WHITE, i_line);
            PointRecord[][] p_results = { pmr.pr_p_points_result_a_a, pmr.pr_p_points_result_a_b,
                    pmr.pr_p_points_result_b_a, pmr.pr_p_points_result_b_b, pmr.pr_p_points_result_c_a,
                    pmr.pr_p_points_result_c_b, pmr.pr_p_points_result_d_a, pmr.pr_p_points_result_d_b };
            int[] i_points = { mr.mr_i_points_a_a, mr.mr_i_points_a_b, mr.mr_i_points_b_a, mr.mr_i_points_b_b,
                    mr.mr_i_points_c_a, mr.mr_i_points_c_b, mr.mr_i_points_d_a, mr.mr_i_points_d_b };
            // the team names end where the leftmost result column starts
            float f_names_right = pmr.pr_p_points_border[1].x_draw;
            for (int i = 0; i < p_results.length; i++) {
                if (p_results[i] != null) {
                    // Null result slots are skipped, so a match shows only the result boxes it
                    // has.
                    drawBox(canvas, p_results[i], b_colour ? 0xFFDDE6F0 : Color.WHITE, i_line);
                    // A score of -1 means none is set, and its box is drawn empty.
                    if (i_points[i] != -1) {
                        drawText(canvas, Integer.toString(i_points[i]), getRect(p_results[i]), f_text, true, Color.BLACK);
                    }
                    // Example: a border right edge at 400 and result boxes starting at 330 and 360
                    // clip the names at 330.
                    f_names_right = Math.min(f_names_right, p_results[i][0].x_draw);
                }
            }
            PointRecord[] p = pmr.pr_p_points_border;
            // Team A fills the area above the divider and team B the area below it, split at the
            // divider's first y.
            float f_mid = pmr.pr_p_points_patch_horizontal[0].y_draw;
            mPaintLine.setColor(i_line);
            canvas.drawPath(getPath(pmr.pr_p_points_patch_horizontal, false), mPaintLine);
            drawText(canvas, mr.mr_s_team_a, new RectF(p[0].x_draw, p[0].y_draw, f_names_right, f_mid), f_text, false, Color.BLACK);
            drawText(canvas, mr.mr_s_team_b, new RectF(p[0].x_draw, f_mid, f_names_right, p[2].y_draw), f_text, false, Color.BLACK);
        }
        // the title bar stays where it is when the bracket is moved or zoomed; it is missing when
        // the game has no matches
        if (mCup2Game.cg_main_headers == null) {
            return;
        }
        drawBox(canvas, mCup2Game.cg_main_headers.ipr_p_points, b_colour ? i_line : Color.WHITE, i_line);
        // The title uses the fixed TEXT_SIZE and is drawn last, so bracket shapes never cover it.
        drawText(canvas, mCup2Game.cg_main_headers.pr_s_name, getRect(mCup2Game.cg_main_headers.ipr_p_points), TEXT_SIZE, true, b_colour ? Color.WHITE : Color.BLACK);
    }

    private RectF getRect(PointRecord[] p_points) {
        // Points 0 and 2 are taken as opposite corners, so any shape passed here needs at least
        // three points.
        return new RectF(p_points[0].x_draw, p_points[0].y_draw, p_points[2].x_draw, p_points[2].y_draw);
    }

    /**
     * Boxes use closed paths and connectors use open ones. The array needs at least one point.
     */
    private Path getPath(PointRecord[] p_points, boolean b_close) {
        Path path = new Path();
        path.moveTo(p_points[0].x_draw, p_points[0].y_draw);
        for (int i = 1; i < p_points.length; i++) {
            path.lineTo(p_points[i].x_draw, p_points[i].y_draw);
        }
        if (b_close) {
            path.close();
        }
        return path;
    }

    private void drawBox(Canvas canvas, PointRecord[] p_points, int i_fill, int i_line) {
        Path path = getPath(p_points, true);
        mPaintFill.setColor(i_fill);
        // The fill goes first and the outline second, so the fill cannot cover the outline.
        canvas.drawPath(path, mPaintFill);
        mPaintLine.setColor(i_line);
        canvas.drawPath(path, mPaintLine);
    }

    private void drawText(Canvas canvas, String s_text, RectF r, float f_size, boolean b_centre, int i_colour) {
        if (s_text == null) {
            return;
        }
        mPaintText.setColor(i_colour);
        mPaintText.setTextSize(f_size);
        mPaintText.setTextAlign(b_centre ? Paint.Align.CENTER : Paint.Align.LEFT);
        canvas.save();
        // Clipping cuts long text at the box edge so it does not spill over its neighbours; save
        // and restore undo the clip for later drawing.
        canvas.clipRect(r);
        // A baseline at the centre plus a third of the text size roughly centres the glyphs
        // vertically. Left-aligned text starts a third of the size in from the edge.
        canvas.drawText(s_text, b_centre ? r.centerX() : r.left + f_size / 3, r.centerY() + f_size / 3, mPaintText);
        canvas.restore();
    }
}
