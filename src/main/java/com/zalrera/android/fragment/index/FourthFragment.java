/*
 * Screen of four rows: one places a phone call, and the others open WantTalkActivity,
 * AboutZalreraActivity and SystemSettingsActivity. On Android 6.0 and later, the call row checks
 * CALL_PHONE at runtime. If the permission is missing it requests it, and
 * onRequestPermissionsResult places the call once it is granted or shows a toast if it is refused.
 * Earlier versions call directly, because there the permission is granted at install time.
 */
package com.zalrera.android.fragment.index;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.zalrera.android.R;
import com.zalrera.android.activity.more.AboutZalreraActivity;
import com.zalrera.android.activity.more.SystemSettingsActivity;
import com.zalrera.android.activity.more.WantTalkActivity;
import com.zalrera.android.base.BaseFragment;
import com.zalrera.android.utils.IntentUtils;

/**
 * 更多
 */
public class FourthFragment extends BaseFragment {

    /**
     * Ties the permission request in onClick to the result handler. Any other request code goes to
     * the default branch.
     */
    private static final int REQUEST_CALL_PHONE = 2;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PHONE:
                // An empty grantResults array, which happens when the request is interrupted,
                // counts as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callService();
                } else {

                    Toast.makeText(getActivity(), "请打开拨打电话权限联系示例客服", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fourth;
    }

    @Override
    protected void initViews() {
        loadData();
    }

    @Override
    protected void initListeners() {
        // The fragment itself is the click listener for every row, and onClick picks the action by
        // view id.
        rootView.findViewById(R.id.rl_fourth_link).setOnClickListener(this);
        rootView.findViewById(R.id.rl_fourth_talk).setOnClickListener(this);
        rootView.findViewById(R.id.rl_fourth_about).setOnClickListener(this);
        rootView.findViewById(R.id.rl_fourth_system).setOnClickListener(this);
    }

    @Override
    protected void initArgs() {

    }

    @Override
    protected void initOther() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fourth_link:
                // VERSION_CODES.M is API 23, the first level where dangerous permissions such as
                // CALL_PHONE must be granted at runtime.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // The Fragment version of requestPermissions delivers the result to this
                        // fragment's onRequestPermissionsResult rather than only to the activity.
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                REQUEST_CALL_PHONE);
                    } else {
                        callService();
                    }
                } else {
                    callService();
                }
                break;
            case R.id.rl_fourth_talk:
                IntentUtils.startActivity(getActivity(), WantTalkActivity.class);
                break;
            case R.id.rl_fourth_about:
                IntentUtils.startActivity(getActivity(), AboutZalreraActivity.class);
                break;
            case R.id.rl_fourth_system:
                IntentUtils.startActivity(getActivity(), SystemSettingsActivity.class);
                break;
        }
    }

    private boolean hasCallPermission() {
        int callPermission = getContext().checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE);
        if (callPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    private void callService() {
        // ACTION_CALL places the call without a dial screen, which is why CALL_PHONE is needed.
        // Without the permission, startActivity throws a SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

}
