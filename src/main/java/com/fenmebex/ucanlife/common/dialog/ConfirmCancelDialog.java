/*
 * Two-button confirm and cancel dialog. Its title and content come from a string resource id, an
 * HTML-formatted string, or both, with an optional bitmap above the content. Every short
 * constructor delegates to one of the two full ones and fills absent values with sentinels: -2 or
 * -3 for ids and the string "-2" for text. onCreate checks those sentinels to decide what to set.
 * The click handlers here only call the given callbacks, so dismissing the dialog is up to those
 * callbacks.
 */
package com.fenmebex.ucanlife.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.interfaces.CancelInterface;
import com.fenmebex.ucanlife.interfaces.ConfirmInterface;

public class ConfirmCancelDialog extends Dialog {

    private Context context;

    private int resTitleId;
    private int resContentId;
    private String title;
    private String content;
    /**
     * Optional; null means no image is added to the content area.
     */
    private Bitmap contetnBitmap = null;
    private ConfirmInterface confirmInterface;
    private CancelInterface cancelInterface;
    private boolean t = false;

    /**
     * title and content must not be null, because onCreate calls equals on them; pass "-2" to mean
     * none.
     */
    public ConfirmCancelDialog(Context context, int resTitleId, int resContentId, String title, String content
            , Bitmap contetnBitmap, ConfirmInterface confirmInterface, CancelInterface cancelInterface) {
        super(context, R.style.dialog);
        this.context = context;
        this.resTitleId = resTitleId;
        this.resContentId = resContentId;
        this.title = title;
        this.content = content;
        this.contetnBitmap = contetnBitmap;
        this.confirmInterface = confirmInterface;
        this.cancelInterface = cancelInterface;
    }

    public ConfirmCancelDialog(Context context, int resTitleId, int resContentId, String title, String content
            , Bitmap contetnBitmap, ConfirmInterface confirmInterface, CancelInterface cancelInterface, boolean t) {
        super(context, R.style.dialog);
        this.context = context;
        this.resTitleId = resTitleId;
        this.resContentId = resContentId;
        this.title = title;
        this.content = content;
        this.contetnBitmap = contetnBitmap;
        this.confirmInterface = confirmInterface;
        this.cancelInterface = cancelInterface;
        this.t = t;
    }

    public ConfirmCancelDialog(Context context, ConfirmInterface confirmInterface, CancelInterface cancelInterface) {
        // With only callbacks, no title or content text is set, so whatever the layout defines is
        // shown.
        this(context, -2, -2, "-2", "-2", null, confirmInterface, cancelInterface);
    }

    public ConfirmCancelDialog(Context context, int resTitleId, ConfirmInterface confirmInterface, CancelInterface cancelInterface) {
        this(context, resTitleId, -2, "-2", "-2", null, confirmInterface, cancelInterface);
    }

    public ConfirmCancelDialog(Context context, String title, ConfirmInterface confirmInterface, CancelInterface cancelInterface) {
        this(context, -2, -2, title, "-2", null, confirmInterface, cancelInterface);
    }

    public ConfirmCancelDialog(Context context, int resTitleId, String title, ConfirmInterface confirmInterface, CancelInterface cancelInterface) {
        this(context, resTitleId, -2, title, "-2", null, confirmInterface, cancelInterface);
    }

    public ConfirmCancelDialog(Context context, int resTitleId, String title, String content, ConfirmInterface confirmInterface, CancelInterface cancelInterface) {
        this(context, resTitleId, -2, title, content, null, confirmInterface, cancelInterface);
    }

    public ConfirmCancelDialog(Context context, String title, String content, ConfirmInterface confirmInterface, CancelInterface cancelInterface) {
        this(context, -2, -2, title, content, null, confirmInterface, cancelInterface);
    }

    public ConfirmCancelDialog(Context context, String title, String content, ConfirmInterface confirmInterface, CancelInterface cancelInterface, boolean t) {
        // Passes -3 as the title id, which is not positive and so sets no resource title, and
        // routes through the full constructor that also stores the flag.
        this(context, -3, -2, title, content, null, confirmInterface, cancelInterface, t);
    }

    public ConfirmCancelDialog(Context context, int resTitleId, int resContentId, String title, ConfirmInterface confirmInterface, CancelInterface cancelInterface) {
        this(context, resTitleId, resContentId, title, "-2", null, confirmInterface, cancelInterface);
    }

    public ConfirmCancelDialog(Context context, int resTitleId, int resContentId, String title, String content, ConfirmInterface confirmInterface, CancelInterface cancelInterface) {
        this(context, resTitleId, resContentId, title, content, null, confirmInterface, cancelInterface);
    }

    public ConfirmCancelDialog(Context context, String title, String content, Bitmap contetnBitmap, ConfirmInterface confirmInterface, CancelInterface cancelInterface) {
        this(context, -2, -2, title, content, contetnBitmap, confirmInterface, cancelInterface);
    }

    public ConfirmCancelDialog(Context context, String title, Bitmap contetnBitmap, ConfirmInterface confirmInterface, CancelInterface cancelInterface) {
        this(context, -2, -2, title, "-2", contetnBitmap, confirmInterface, cancelInterface);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_cancel_dialog);

        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        // Resource ids are positive; -2 and -3 mean none was given. A string given as well wins.
        if (resTitleId > 0) {
            titleTv.setText(resTitleId);
        }
        if (!title.equals("-2")) {
            // Html.fromHtml renders markup such as bold tags, so a plain-text title that contains
            // < or & may not appear as written.
            titleTv.setText(Html.fromHtml(title));
        }
        TextView contentTv = (TextView) findViewById(R.id.content_tv);
        if (resContentId > 0) {
            contentTv.setText(resContentId);
        }
        if (!content.equals("-2")) {
            contentTv.setText(Html.fromHtml(content));
        }

        // When a bitmap is given, it is shown in the content area, above any content text.
        if (contetnBitmap != null) {
            contentTv.setCompoundDrawablesWithIntrinsicBounds(null,
                    new BitmapDrawable(context.getResources(), contetnBitmap), null, null);
        }

        Button confirmBtn = (Button) findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new ConfirmOnClickListener());
        Button cancelBtn = (Button) findViewById(R.id.cancel_btn);
        // Hiding the button when there is no cancel callback keeps the listener below from running
        // with a null callback.
        if (cancelInterface == null) {
            cancelBtn.setVisibility(View.GONE);
        }
        cancelBtn.setOnClickListener(new CancelOnClickListener());
    }

    /**
     * The confirm button is always visible and is not guarded, so confirmInterface must be
     * non-null.
     */
    class ConfirmOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            confirmInterface.confirmSeleted();
        }
    }

    class CancelOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            cancelInterface.cancelSeleted();
        }
    }
}
