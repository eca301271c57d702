/*
 * Lets the user edit one ring list passed in the "data" extra: its cover image, name and
 * description, or delete it. Each change goes to ServerApi. On success the views are redrawn from
 * ringList and an EB_UpdateRingListDetails event is posted on the default EventBus, and a delete
 * also closes the screen. A new cover comes from the camera (request 100) or from the picker
 * started by openMatisse (request 101), and onActivityResult uploads the chosen file.
 * checkPermissions asks for storage and camera rights with request code 0, and
 * onRequestPermissionsResult then runs the step saved in pendingAction.
 */
package com.music.good.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.common.file.path.PathUtils;
import app.activity.callback.EditRingListCameraAction;
import app.activity.callback.EditRingListGalleryAction;
import app.ringtone.core.action.UploadPictureCallback;
import app.dialog.ConfirmDialog;
import app.dialog.InputDialog;
import app.net.MatisseImageEngine;
import app.common.utils.AppUtils2;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.good.R;
import com.music.good.base.BaseActivity;
import com.music.good.bean.EB_UpdateRingListDetails;
import com.music.good.bean.RingListDetails;
import com.music.good.dialog.PersonMiddleDialog;
import com.music.good.net.ServerApi;
import com.music.good.net.interceptors.OnResponseListener;
import com.zhihu.matisse.ui.MatisseActivity;

import i.s.a.d.a.d;
// the spec's holder: d.b would name the spec's field b
import i.s.a.d.a.d.b;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 铃单编辑
 */
public class EditRingListActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.img_cover)
    public ImageView img_cover;
    @BindView(R.id.tv_desc)
    public TextView tv_desc;

    /**
     * Set only in initData, from the "data" extra. The dialogs and server requests below all read
     * and change this one object.
     */
    public RingListDetails ringList;

    /**
     * Default for pendingAction. onRequestPermissionsResult does nothing for it, as it does for
     * any value other than 1 or 2.
     */
    public static final int NO_FLAG = 0;
    // 权限申请通过后要执行的操作：1 拍照，2 选图
    public int pendingAction = NO_FLAG;
    /**
     * onRequestPermissionsResult runs the pending action only when every one of these is granted.
     */
    public String[] requiredPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    public int getLayoutId() {
        return R.layout.a_create_ring_list;
    }


    /**
     * Dispatches the four bound click targets by view id. Delete asks for confirmation first. The
     * name and description dialogs start from the current values, store the confirmed text
     * straight on ringList, and then send the whole record through update().
     */
    @OnClick({R.id.ll_cover, R.id.ll_name, R.id.ll_desc, R.id.tv_delete})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // The prompt puts the current name in quotes. Cancelling leaves everything as it
                // is.
                new ConfirmDialog(this, "确定删除'" + ringList.getRingtoneName() + "'铃单？", new ConfirmDialog.Listener(){

                    @Override
                    public void onConfirm() {
                        //确定
                        delete();
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
                break;
            case R.id.ll_cover:
                // Cover choice: type 0 is set before the dialog is shown, and both of its click
                // handlers are given this activity.
                PersonMiddleDialog dialog = new PersonMiddleDialog();
                dialog.type = 0;
                dialog.onAvatarClick = new EditRingListCameraAction(this);
                dialog.onConfirmClick = new EditRingListGalleryAction(this);
                dialog.show(getSupportFragmentManager(), "PersonMiddleDialog");
                break;
            case R.id.ll_name:
                new InputDialog(this, "名称", ringList.getRingtoneName(), new InputDialog.Listener() {
                    @Override
                    public void onConfirm(String content) {
                        ringList.setRingtoneName(content);
                        update();
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
                break;
            case R.id.ll_desc:
                new InputDialog(this, "描述", ringList.getDescription(), new InputDialog.Listener() {
                    @Override
                    public void onConfirm(String content) {
                        ringList.setDescription(content);
                        update();
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
                break;
        }
    }


    @Override
    public void initData() {
        setTitleText("编辑铃单");

        if (getIntent().getExtras() != null) {
            // Without extras, ringList stays null and refreshViews is never called, so the views
            // keep what the layout gives them.
            ringList = (RingListDetails) getIntent().getExtras().get("data");
            refreshViews();
        }
    }

    /**
     * Called from initData and after a successful update. An empty photo URL shows the default
     * drawable. An empty name or description leaves the previous text in place rather than
     * clearing it.
     */
    public final void refreshViews() {
        if (ringList != null) {
            if (!TextUtils.isEmpty(ringList.getPhotoUrl())) {
                AppUtils2.loadImage(this, 11, ringList.getPhotoUrl(), img_cover);
            }else {
                img_cover.setImageResource(R.drawable.bm_tx_default);
            }
            if (!TextUtils.isEmpty(ringList.getRingtoneName())) {
                tv_name.setText(ringList.getRingtoneName());
            }
            if (!TextUtils.isEmpty(ringList.getDescription())) {
                tv_desc.setText(ringList.getDescription());
            }
        }
    }

    private void delete() {
        // On error a toast tells of it and the activity stays open.
        ServerApi.deleteRingListDetails(ringList.getId(), new OnResponseListener() {

            @Override
            public void onSuccess(Object resultObj) {
                // Posts 1 with the deleted record, where update posts 0, so receivers can tell a
                // deletion from an edit.
                EventBus.getDefault().post(new EB_UpdateRingListDetails(1, ringList));

                AppUtils2.showToast(EditRingListActivity.this, "操作成功！");
                finish();
            }

            @Override
            public void onError(String code, String message, String path) {
                AppUtils2.showToast(EditRingListActivity.this, "删除失败！");
            }
        });
    }

    /**
     * Sends the whole current record (photo URL, name and description), so callers change ringList
     * first and then call this. On success the views are redrawn from ringList before the 0 event
     * goes out. On error only a toast shows.
     */
    public void update() {
        ServerApi.updateRingListDetails(ringList.getId(), ringList.getPhotoUrl(), ringList.getRingtoneName(), ringList.getDescription(), new OnResponseListener() {

            @Override
            public void onSuccess(Object resultObj) {
                AppUtils2.showToast(EditRingListActivity.this, "修改成功！");
                refreshViews();

                EventBus.getDefault().post(new EB_UpdateRingListDetails(0, ringList));
            }

            @Override
            public void onError(String code, String message, String path) {
                AppUtils2.showToast(EditRingListActivity.this, "修改失败！");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result does nothing for either request code.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }

        // 101 is the picker started by openMatisse. Only the first selected path is used, and it
        // is uploaded with type 1, the same as the camera photo.
        if (requestCode == 101) {
            List<String> pathList = data.getStringArrayListExtra("extra_result_selection_path");

            if (pathList != null && pathList.size() > 0) {
                String path = pathList.get(0);
                // 图片上传
                File file = new File(path);
                ServerApi.uploadPicture(1, file, new UploadPictureCallback(this));
            }
        }


        if (requestCode == 100) {
            // 100 is the camera intent started from onRequestPermissionsResult. It returns a
            // Bitmap in the "data" extra rather than a file.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            // The photo is always written to the same file under the storage path, so each new
            // shot replaces the last one.
            String path = PathUtils.getStoragePath() + "/my_covers/ring.jpg";
            File file;
            OutputStream os = null;
            boolean isCreated = false;

            // The path counts as blank only if every character is whitespace. A blank path leaves
            // file null, so nothing is saved or uploaded.
            boolean isBlank = true;
            if (path != null) {
                for (int i = 0; i < path.length(); i++) {
                    if (!Character.isWhitespace(path.charAt(i))) {
                        isBlank = false;
                        break;
                    }
                }
            }
            if (isBlank) {
                file = null;
            } else {
                file = new File(path);
            }

            // 保存拍照结果到本地文件
            if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
                // A missing or zero-sized bitmap skips saving. An old file must be deleted first;
                // if that fails, isCreated stays false. The parent is used if it is already a
                // directory and made with mkdirs otherwise, and a parent that cannot be made also
                // stops the save.
                if (file != null && (!file.exists() || file.delete())) {
                    File dir = file.getParentFile();
                    if (dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs())) {
                        try {
                            isCreated = file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Writes the bitmap as JPEG at quality 100. An IOException clears isCreated so the
                // upload below is skipped. The stream is closed in finally either way.
                if (isCreated) {
                    try {
                        os = new BufferedOutputStream(new FileOutputStream(file));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    } catch (IOException e) {
                        isCreated = false;
                        e.printStackTrace();
                    } finally {
                        if (os != null) {
                            try {
                                os.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // The upload runs only when the save above wrote the photo, so no stale or missing
            // file is sent.
            if (isCreated) {
                ServerApi.uploadPicture(1, new File(path), new UploadPictureCallback(this));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 matches the request made in checkPermissions. Example: results {GRANTED, DENIED,
        // GRANTED} make denied true, so only the toast shows and pendingAction is not run.
        if (requestCode == 0) {
            // An empty result means the request was interrupted. Any refused permission counts as
            // denial too.
            boolean denied = grantResults.length == 0;
            for (int grant : grantResults) {
                denied |= grant != PackageManager.PERMISSION_GRANTED;
            }
            if (denied) {
                Toast.makeText(this, "获取权限失败，请到系统设置中允许权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                // 1 opens the system camera with request code 100, and 2 opens the picker, which
                // uses 101. Both answers are handled in onActivityResult.
                if (pendingAction == 1) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 100);
                } else if (pendingAction == 2) {
                    openMatisse();
                }
            }
        }
    }

    /**
     * Returns true when all three rights in requiredPermissions are held, or on releases before M,
     * where they are granted at install. Otherwise it starts the request with code 0 and returns
     * false, leaving the follow-up to onRequestPermissionsResult.
     */
    public final boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || this.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            this.requestPermissions(this.requiredPermissions, 0);
            return false;
        }
        return true;
    }

    /**
     * Fills the spec held by b.a and starts MatisseActivity with request code 101. The spec is
     * written twice, first with a full set of values and then with this page's own. Where a field
     * is set in both, the later value is the one that stays.
     */
    public final void openMatisse() {
        d spec = b.a;
        i.s.a.a matisse = new i.s.a.a(this);
        Set<i.s.a.b> mimeTypes = i.s.a.b.b();
        Fragment fragment = null;
        // 初始化选择配置
        spec.a = null;
        spec.b = true;
        spec.c = com.zhihu.matisse.R.style.Matisse_Zhihu;
        spec.d = 0;
        spec.e = false;
        spec.f = 1;
        spec.g = 3;
        spec.h = 0.5F;
        spec.i = new i.s.a.c.b.a();
        spec.j = true;
        spec.k = Integer.MAX_VALUE;
        spec.l = true;
        // 本页面的选择参数
        spec.a = mimeTypes;
        spec.b = true;
        spec.d = -1;
        spec.e = false;
        spec.f = 1;
        spec.d = -1;
        spec.h = 0.85F;
        spec.i = new MatisseImageEngine();
        // If getActivity() returns null, nothing is started. Otherwise the intent is started from
        // the fragment held in matisse.b when that reference still yields one, and from the
        // activity if not.
        Activity activity = matisse.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, MatisseActivity.class);
            WeakReference<Fragment> fragmentRef = matisse.b;
            if (fragmentRef != null) {
                fragment = fragmentRef.get();
            }
            if (fragment != null) {
                fragment.startActivityForResult(intent, 101);
            } else {
                activity.startActivityForResult(intent, 101);
            }
        }
    }

}
