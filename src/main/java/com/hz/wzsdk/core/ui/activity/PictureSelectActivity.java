/*
 * Opens the photo album for a single picture and returns it to the caller. onCreate starts the
 * album only when storage permission is already held and otherwise shows a toast and closes. The
 * album's result arrives in onActivityResult, where PictureSelectUtils turns it into a string; a
 * non-empty string is returned under both extras with RESULT_OK. onRequestPermissionsResult opens
 * the album when every listed permission was granted and closes the screen otherwise.
 */
package com.hz.wzsdk.core.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ui.base.BaseCoreActivity;
import com.hz.wzsdk.core.utils.PictureSelectUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Picks one picture from the album and hands it back to the caller under "picture_result" (and as
 * a one-item list under "select_result", which the pages read) with RESULT_OK.
 */
public class PictureSelectActivity extends BaseCoreActivity {

    /**
     * Limits the permission toast to one per permission callback; reset after each pass.
     */
    private boolean isToast = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_select);
        // Only opens the album when storage permission is already granted
        if (RuntimePermissions.hasPermissions(PictureSelectActivity.this, PermissionUtils.getExternalStoragePermission(PictureSelectActivity.this))) {
            selectPicture();
        } else {
            Toast.makeText(PictureSelectActivity.this, R.string.hzwz_tips_not_permission, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 (RESULT_CANCELED) for request 17 closes the screen; the lines below
        // still run for the same result.
        if (resultCode==0 && requestCode==17){
            finish();
        }
        // Every result is passed on; an empty string means no picture, and nothing is returned to
        // the caller.
        String result = PictureSelectUtils.onActivityResult(this, requestCode, resultCode, data);
        if (!TextUtils.isEmpty(result)) {
            Intent intent = new Intent();
            intent.putExtra("picture_result", result);
            // The single path is also wrapped in a one-element list for callers that read a list.
            intent.putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(result)));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isOk = true;
        // Any denied entry fails the whole request; the toast shows only for a denial whose
        // rationale the system would not show.
        for (int index = 0; index < permissions.length; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                isOk = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(PictureSelectActivity.this,
                        permissions[index]) && isToast) {
                    Toast.makeText(PictureSelectActivity.this, R.string.hzwz_tips_not_permission, Toast.LENGTH_SHORT).show();
                    isToast = false;
                }
            }
        }
        isToast = true;
        // All granted opens the album, and any denial closes the screen without a result.
        if (isOk) {
            selectPicture();
        } else {
            finish();
        }
    }

    private void selectPicture() {
        PictureSelectUtils.getByAlbum(PictureSelectActivity.this);
    }

}
