/*
 * Two-button dialog that shows a given title and message as plain text. The comment button calls
 * ConfirmInterface and the cancel button calls CancelInterface. Both buttons are wired without
 * null checks, so both callbacks must be supplied.
 */
package com.fenmebex.ucanlife.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.interfaces.CancelInterface;
import com.fenmebex.ucanlife.interfaces.ConfirmInterface;

public class PayResultDialog extends Dialog {

    /**
     * These view fields stay null until onCreate runs, which happens when the dialog is first
     * shown.
     */
    private TextView titleTv;
    private TextView contentTv;
    private Context context;
    private String title;
    private String content;
    private Button commentBtn;
    private Button cancelBtn;
    private ConfirmInterface confirmInterface;
    private CancelInterface cancelInterface;


    public PayResultDialog(Context context, String title, String content, ConfirmInterface confirmInterface, CancelInterface cancelInterface) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirmInterface = confirmInterface;
        this.cancelInterface = cancelInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result_dialog);
        titleTv = (TextView) findViewById(R.id.title_tv);
        contentTv = (TextView) findViewById(R.id.content_tv);
        commentBtn = (Button) findViewById(R.id.comment_btn);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        // Set as plain text, unlike ConfirmCancelDialog, so any markup in title or content shows
        // literally.
        titleTv.setText(title);
        contentTv.setText(content);
        // Neither button dismisses the dialog here; the callbacks must do it if needed.
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmInterface.confirmSeleted();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelInterface.cancelSeleted();
            }
        });
    }
}
