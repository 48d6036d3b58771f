/*
 * Shows the currently bound advisor number, taken from the intent's "data" extra. When OK is
 * pressed it opens a confirmation dialog whose cancel and confirm buttons are handled by
 * UnBindCancelListener and UnBindConfirmListener. The activity itself handles clicks on back and
 * OK: back finishes the screen and OK opens the dialog.
 */
package com.zalrera.android.activity.myinfo;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.utils.DisplayUtil;

/*理财顾问解除绑定*/
public class UnBindAdvisorActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.unbindadvisor_activity);
    }
    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_noright_title)).setText("理财顾问解绑");
        ((TextView) findViewById(R.id.tv_bindadvisor_number)).setText("当前绑定理财顾问：" + getIntent().getStringExtra("data"));
        // The back and OK listeners are attached in loadData, not in initListener, which is left
        // empty.
        loadDataIfNeeded();
    }

    @Override
    protected void loadData() {
        findViewById(R.id.iv_noright_back).setOnClickListener(this);
        findViewById(R.id.tv_bindadvisor_ok).setOnClickListener(this);
    }

    protected void showUnbindDialog(){
        // Builder.show() creates and displays the dialog first. Its window is then given the
        // custom layout and a 270 by 130 dp size converted to pixels.
        final AlertDialog dialog = new AlertDialog.Builder(this).show();
        View view = LayoutInflater.from(this).inflate(R.layout.show_dialog,null);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setLayout(DisplayUtil.dpToPx(this,270.0F), DisplayUtil.dpToPx(this,130.0F));
        // Both button listeners are built with this activity and the dialog instance.
        view.findViewById(R.id.show_dialog_cancle).setOnClickListener(new UnBindCancelListener(this,dialog));
        view.findViewById(R.id.show_dialog_ok).setOnClickListener(new UnBindConfirmListener(this,dialog));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_noright_back:
                finish();
                break;
            case R.id.tv_bindadvisor_ok:
                showUnbindDialog();
                break;
        }
    }

}
