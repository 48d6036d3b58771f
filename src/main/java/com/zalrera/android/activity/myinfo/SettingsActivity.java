/*
 * Shows the account settings screen, refreshes the user's level and settings from the server, and
 * routes each settings row to another screen or a server request. What a row does depends on the
 * session's user level and on detailEntity. The head image lives in photoFile. Tapping the head
 * opens showHeadDialog, which leads to the camera (after permission) or a gallery pick. The result
 * comes back in onActivityResult, goes through cropImage, which writes the crop into photoFile,
 * and ends in saveCroppedHead. loadData registers a listener on headImageView, so it depends on
 * initTitle having assigned that view first.
 */
package com.zalrera.android.activity.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.activity.LoginActivity;
import com.zalrera.android.activity.VerifiedActivity;
import com.zalrera.android.activity.WebViewActivity;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.domain.SettingsDomain;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.CustomPopupWindow;
import com.zalrera.android.utils.DisplayUtil;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.UriPathUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SettingsActivity extends BaseActivity {
    TextView nameAndPhoneView;
    TextView sinaPayView;
    TextView bankCardView;
    /**
     * Read directly by the verification, bank card, email and advisor rows, so those rows depend
     * on this having been assigned before they are tapped.
     */
    SettingsDomain.DetailEntity detailEntity;
    private ImageView headImageView;
    CustomPopupWindow imageDialog;
    /**
     * One image per user, shared as the camera output, the crop output and the file shown in
     * headImageView; it is static, so every instance sees the last assignment.
     */
    public static File photoFile;
    @Override
    protected void initView() {
        setContentView(R.layout.settings_activity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        // Rebuilt every time from the current session's user ID, so a user with ID 42 gets 42.jpg
        // at the root of external storage.
        photoFile = new File(Environment.getExternalStorageDirectory(), MyApplication.instance.getUserSession().getUserId()+".jpg");
        ((TextView)findViewById(R.id.tv_noright_title)).setText("账号管理");
        nameAndPhoneView = (TextView)findViewById(R.id.tv_settings_namephone);
        sinaPayView = (TextView)findViewById(R.id.tv_settings_sinazhifu);
        headImageView  = (ImageView)findViewById(R.id.im_settings_head);
        bankCardView = (TextView)findViewById(R.id.tv_settings_yinhangka);
        // The head is decoded only when a non-empty file exists; otherwise the layout's own image
        // stays.
        if (photoFile.exists() && photoFile.length() > 0) {
            Bitmap bm = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
            headImageView.setImageBitmap(bm);
        }
        // Runs on setup and again from onRestart, so returning from any child screen refreshes the
        // level and settings.
        loadUserInfo();
    }

    @Override
    protected void loadData() {

        findViewById(R.id.iv_noright_back).setOnClickListener(this);
        findViewById(R.id.rl_settings_loadsecret).setOnClickListener(this);
        findViewById(R.id.rl_settings_emailbind).setOnClickListener(this);
        findViewById(R.id.rl_settings_sirenlicaiguwen).setOnClickListener(this);
        headImageView.setOnClickListener(this);
        findViewById(R.id.tv_settings_exit).setOnClickListener(this);
        findViewById(R.id.rl_settings_sinazhifu).setOnClickListener(this);
        findViewById(R.id.rl_settings_yinhangka).setOnClickListener(this);
        findViewById(R.id.rl_settings_shoushimima).setOnClickListener(this);
        findViewById(R.id.rl_settings_sinazhihu).setOnClickListener(this);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        loadUserInfo();
    }
    private void loadUserInfo() {
        // Two independent GET requests carrying the token; each callback handles its own response,
        // and nothing orders which finishes first.
        HttpBuilderClient.get().url(ApiConstants.FUND_PASSWORD_URL + "userLevel").addParams("token", AppConfig.getToken()).build().execute(new SettingsUserLevelCallback(this,this,false));
        HttpBuilderClient.get().url(ApiConstants.MY_ACCOUNT_URL + "settings").addParams("token", AppConfig.getToken()).build().execute(new SettingsInfoCallback(this,this));
    }

    /**
     * Each call builds a new popup anchored to headImageView and replaces the imageDialog
     * reference; the cancel, pick and camera buttons each get a listener bound to this activity.
     */
    private void showHeadDialog() {
        imageDialog = new CustomPopupWindow();
        imageDialog.showBottomPopup(this, headImageView, R.layout.head_up_dialog);
        View cancelButton = imageDialog.getContentView().findViewById(R.id.btn_take_cancel);
        cancelButton.setOnClickListener(new SettingsDialogDismissListener(this));
        View pickPhotoButton = imageDialog.getContentView().findViewById(R.id.btn_pick_photo);
        pickPhotoButton.setOnClickListener(new SettingsPickPhotoClickListener(this));
        View takePhotoButton = imageDialog.getContentView().findViewById(R.id.btn_take_photo);
        takePhotoButton.setOnClickListener(new SettingsCameraClickListener(this));
    }

    /**
     * EXTRA_OUTPUT makes the camera write the full image to photoFile instead of returning a
     * thumbnail, and the outcome arrives in onActivityResult under the given code.
     */
    public void startCamera(Activity activity, int code) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        activity.startActivityForResult(intent, code);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_noright_back:
                finish();
                break;

            case R.id.im_settings_head:
                showHeadDialog();
                break;
            case R.id.rl_settings_verified:
                IntentUtils.startActivity(this, VerifiedActivity.class);
                break;
            case R.id.rl_settings_loadsecret:
                IntentUtils.startActivity(this, ModifyLoginPwdActivity.class);
                break;
            case R.id.rl_settings_shoushimima:

                IntentUtils.startActivity(this, GestureLockActivity.class);

                break;
            case R.id.rl_settings_sinazhihu:

                // A missing cert number sends the user to verification before the user level is
                // even checked.
                if(TextUtils.isEmpty(detailEntity.getCertNo())){
                    IntentUtils.startActivity(this, VerifiedActivity.class);
                    return;
                }
                // Level codes are compared as exact strings; "R" opens verification with request
                // code 1, "A" requests submitFundPwd, and any other level requests sina/meminfo.
                if(MyApplication.instance.getUserSession().getUserLevel().equals("R")){
                    IntentUtils.startActivityForResult(this,VerifiedActivity.class,1);
                }else if(MyApplication.instance.getUserSession().getUserLevel().equals("A")){
                    HttpBuilderClient.get().url(ApiConstants.FUND_PASSWORD_URL + "submitFundPwd").addParams("token", AppConfig.getToken()).build().execute(new SettingsUrlCallback(this, this, false));
                }else {
                    HttpBuilderClient.get().url(ApiConstants.MY_ACCOUNT_URL + "sina/meminfo").addParams("token", AppConfig.getToken()).build().execute(new SettingsWebUpdateCallback(this,this,false));
                }
                break;
            case R.id.rl_settings_sinazhifu:
                  // This row maps levels differently from the one above: "I" opens a web page
                  // whose URL carries the token as a query parameter, "R" opens verification, and
                  // every other level requests submitFundPwd.
                  if (MyApplication.instance.getUserSession().getUserLevel().equals("I")) {
                     IntentUtils.startActivityWithString(this, WebViewActivity.class, ApiConstants.MY_ACCOUNT_URL + "resetpaypwd?token=" + AppConfig.getToken());
                 }else if(MyApplication.instance.getUserSession().getUserLevel().equals("R")){
                 IntentUtils.startActivityForResult(this,VerifiedActivity.class,1);
             }else {
                     HttpBuilderClient.get().url(ApiConstants.FUND_PASSWORD_URL + "submitFundPwd").addParams("token", AppConfig.getToken()).build().execute(new SettingsWebCallback(this, this, false));

                 }

                break;
            case R.id.rl_settings_yinhangka:
                // The bind flag is sent as text, so the bank card screen receives "true" or
                // "false".
                IntentUtils.startActivityWithString(this, MyBankCardActivity.class, "" + detailEntity.isBindSafeCard());
                break;
            case R.id.rl_settings_emailbind:
                // Status "U", status "S", and status "F" with a non-empty mail number all open the
                // screen titled 邮箱修改; any other status, or "F" with no mail number, opens it
                // titled 绑定邮箱.
                if (detailEntity.getMailChkStat().equals("U")) {
                    IntentUtils.startActivityWithString(this, BindEmailActivity.class, "邮箱修改");
                } else if (detailEntity.getMailChkStat().equals("S")) {
                    IntentUtils.startActivityWithString(this, BindEmailActivity.class, "邮箱修改");
                } else {
                    if (!TextUtils.isEmpty(detailEntity.getMailNo()) && detailEntity.getMailChkStat().equals("F")) {
                        IntentUtils.startActivityWithString(this, BindEmailActivity.class, "邮箱修改");
                    } else {
                        IntentUtils.startActivityWithString(this, BindEmailActivity.class, "绑定邮箱");
                    }

                }
                break;
            case R.id.rl_settings_sirenlicaiguwen:
                // With no adviser number the bind screen opens with request code 1; otherwise the
                // unbind screen gets the current number and request code 2.
                if (TextUtils.isEmpty(detailEntity.getAdviserNo()))
                    IntentUtils.startActivityForResult(this, BindAdvisorActivity.class,1);
                else
                    IntentUtils.startActivityForResultWithString(this, UnBindAdvisorActivity.class, detailEntity.getAdviserNo(),2);
                break;
            case R.id.tv_settings_exit:
                // Logging out clears the token in both AppConfig and the session, blanks the
                // session's identity fields, and starts LoginActivity clearing the task so the
                // back key cannot return here.
                AppConfig.setToken("");
                MyApplication.instance.getUserSession().setToken("");
                MyApplication.instance.getUserSession().setUserName("");
                MyApplication.instance.getUserSession().setUserId("");
                MyApplication.instance.getUserSession().setPhone("");
                MyApplication.instance.getUserSession().setRealName("");
                IntentUtils.startActivityClearTask(this,LoginActivity.class);
                break;
        }
    }

    /**
     * On KitKat and later the incoming URI is resolved to a file path through UriPathUtils and
     * wrapped as a file URI; older versions pass the URI unchanged. The same converted 74dp value
     * is used for both aspect values and both output sizes, so the crop is square. With
     * return-data false and EXTRA_OUTPUT set, the cropped image is written over photoFile instead
     * of coming back in the result Intent.
     */
    private void cropImage(Uri inputUri) {

        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {

            String realPathFromURI = UriPathUtils.getPath(context, inputUri);
            File file = new File(realPathFromURI);
            cropIntent.setDataAndType(Uri.fromFile(file), "image/*");
        } else {

            cropIntent.setDataAndType(inputUri, "image/*");
        }
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", DisplayUtil.dpToPx(context, 74.0F));
        cropIntent.putExtra("aspectY", DisplayUtil.dpToPx(context, 74.0F));
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("scaleUpIfNeeded", true);
        cropIntent.putExtra("outputX", DisplayUtil.dpToPx(context, 74.0F));
        cropIntent.putExtra("outputY", DisplayUtil.dpToPx(context, 74.0F));
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("noFaceDetection", true);
        startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /**
     * Request codes that onActivityResult uses to tell capture, pick and crop results apart.
     */
    static final int REQUEST_CAPTURE = 16;
    static final int REQUEST_PICK = 17;
    private static final int REQUEST_CROP = 18;
    /**
     * Must match the code used when the camera permission is requested, or the grant never reaches
     * startCamera.
     */
    static final int REQUEST_CAMERA_PERMISSION = 2;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
        switch (requestCode){
            case REQUEST_CAMERA_PERMISSION:
                // an interrupted request delivers empty results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 判断是否成功授权 成功授权了
                    // Permission granted, so the camera starts at once with REQUEST_CAPTURE.
                    startCamera(SettingsActivity.this, REQUEST_CAPTURE);
                } else {
                    Toast.makeText(this,"请打开拍照权限进行拍照",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child result of 1 triggers a reload whatever the request code was, so returns from
        // verification, bind and unbind all refresh.
        if (resultCode == 1) {
            loadUserInfo();
        }
        switch (requestCode) {
            case REQUEST_CAPTURE:
                // Only a successful capture is cropped; a cancelled camera leaves photoFile
                // untouched.
                if (resultCode == RESULT_OK) {
                    cropImage(Uri.fromFile(photoFile));
                }
                break;
            case REQUEST_PICK:
                // A pick is cropped whenever an Intent came back, using its data URI as the
                // source.
                if (data != null)
                    cropImage(data.getData());
                break;
            case REQUEST_CROP:
                // Runs for every crop result without checking the result code; saveCroppedHead
                // does nothing if photoFile cannot be decoded.
                saveCroppedHead();
                break;
        }
    }

    /**
     * Decodes photoFile into memory first, then reopens the same file for writing, which truncates
     * it, and re-encodes the in-memory bitmap as JPEG at quality 100. The decode must come first
     * or the image would be lost. Failures to flush or close are only logged and the method
     * carries on. The new image is shown only if the rewritten file is non-empty.
     */
    private void saveCroppedHead() {
        //保存裁切图片
        Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
        if (bitmap != null) {
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(photoFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            try {
                fileOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (photoFile.length() > 0) {
                headImageView.setImageBitmap(bitmap);

            }
        }
    }

}
