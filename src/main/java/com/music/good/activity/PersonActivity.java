/*
 * Shows and edits the stored user profile: avatar, nickname, sex, phone, birth date and
 * constellation. initViews fills the views from AppDataUtils.getPerson. clickMenu opens a
 * PersonMiddleDialog or PersonBottomDialog for the tapped row and gives it a callback that updates
 * the Person, saves it back and refreshes the matching view. A new avatar arrives in
 * onActivityResult either as a camera bitmap (request 100), which is written to a local file, or
 * as a gallery Uri (request 101), which is resolved to a path; either way the path is saved as the
 * avatar URL. checkPermissions and onRequestPermissionsResult gate both sources, using
 * pendingAction to choose which to start once storage and camera access are granted.
 */
package com.music.good.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.good.MyApplication;
import com.music.good.R;
import com.music.good.base.BaseActivity;
import com.music.good.bean.Person;
import com.music.good.dialog.PersonBottomDialog;
import com.music.good.dialog.PersonMiddleDialog;
import com.zhihu.matisse.ui.MatisseActivity;
// the spec's holder: d.b would name the spec's field b
import i.s.a.d.a.d.b;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.activity.callback.PersonCameraAction;
import app.activity.callback.PersonGalleryAction;
import app.common.utils.AppUtils2;
import app.net.AppDataUtils;
import app.net.AvatarTransformation;
import app.net.MatisseImageEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public class PersonActivity extends BaseActivity {

    @BindView(R.id.imgAvatar)
    public ImageView imgAvatar;

    @BindView(R.id.tvNickName)
    public TextView tvNickName;

    @BindView(R.id.tvSex)
    public TextView tvSex;

    @BindView(R.id.tvPhone)
    public TextView tvPhone;

    @BindView(R.id.tvBirth)
    public TextView tvBirth;

    @BindView(R.id.tvConstellation)
    public TextView tvConstellation;

    /**
     * Read in onRequestPermissionsResult: 1 launches the camera with request 100, 2 calls
     * openAlbum, and any other value, including the initial 0, starts nothing.
     */
    public int pendingAction = 0;
    /**
     * Passed as is to requestPermissions; it holds the same three permissions that
     * checkPermissions tests one by one.
     */
    public String[] permissions = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @OnClick({R.id.avatarItem, R.id.nickNameItem, R.id.sexItem, R.id.phoneItem, R.id.birthItem,
                R.id.constellationItem})
    public void clickMenu(View view) {
        // Loaded afresh on every click; each dialog callback below changes and saves this same
        // instance, so an edit is saved on top of the values that were current when the dialog
        // opened.
        Person person = AppDataUtils.getPerson(this);

        switch (view.getId()) {

            case R.id.avatarItem: {
                PersonMiddleDialog dialog = new PersonMiddleDialog();

                // Dialog type 0 gets two action objects built on this activity instead of a text
                // callback.
                dialog.type = 0;
                dialog.onAvatarClick = new PersonCameraAction (this);
                dialog.onConfirmClick = new PersonGalleryAction (this);

                dialog.show(getSupportFragmentManager(), "PersonMiddleDialog");
                break;
            }

            case R.id.nickNameItem: {
                PersonMiddleDialog dialog = new PersonMiddleDialog();
                dialog.type = 1;
                dialog.setNickname(person.getNickName());
                // Receives the entered nickname as an Object, saves it into person and shows it;
                // the null return carries no value.
                dialog.onTextChanged = new Function1() {
                    @Override
                    public Object invoke(Object nickname) {
                        String value = (String) nickname;

                        person.setNickName(value);
                        AppDataUtils.savePerson(PersonActivity.this, person);

                        tvNickName.setText(value);

                        return null;
                    }
                };

                dialog.show(getSupportFragmentManager(), "PersonMiddleDialog");
                break;
            }

            case R.id.sexItem: {
                PersonBottomDialog dialog = new PersonBottomDialog();
                // An empty sex or "男" preselects choice 0, and any other stored value preselects
                // 1.
                if (person.getSex().isEmpty() || person.getSex().equals("男")) {
                    dialog.sex = 0;
                } else {
                    dialog.sex = 1;
                }

                dialog.onIntegerSelected = new Function1() {
                    @Override
                    public Object invoke(Object sex) {
                        int value = (Integer) sex;
                        // The mapping back: 0 is saved as "男" and every other integer as "女", so
                        // an empty value becomes "男" once the user confirms.
                        if (value == 0) {
                            person.setSex("男");
                        } else {
                            person.setSex("女");
                        }

                        AppDataUtils.savePerson(PersonActivity.this, person);

                        tvSex.setText(person.getSex());
                        return null;
                    }
                };

                dialog.show(getSupportFragmentManager(), "PersonBottomDialog");

                break;
            }

            case R.id.phoneItem: {
                PersonMiddleDialog dialog = new PersonMiddleDialog();
                dialog.type = 2;
                dialog.setPhone(person.getPhoneNum());
                dialog.onTextChanged = new Function1() {
                    @Override
                    public Object invoke(Object phone) {
                        String value = (String) phone;
                        person.setPhoneNum(value);
                        AppDataUtils.savePerson(PersonActivity.this, person);

                        tvPhone.setText(value);

                        return null;
                    }
                };

                dialog.show(getSupportFragmentManager(), "PersonMiddleDialog");
                break;
            }

            case R.id.birthItem: {
                PersonBottomDialog dialog = new PersonBottomDialog();
                // Only a non-empty birth date presets the picker, and it must match the
                // yyyy年MM月dd日 pattern this format parses.
                if (!person.getBirth().isEmpty()) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                    try {
                        Log.d("demo", "clickMenu: " + person.getBirth());

                        Date date = sdf.parse(person.getBirth());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);

                        dialog.year = calendar.get(Calendar.YEAR);
                        // Calendar months start at 0, so 1 is added: March comes back as 2 and the
                        // dialog gets 3.
                        dialog.month = calendar.get(Calendar.MONTH) + 1;
                        dialog.day = calendar.get(Calendar.DAY_OF_MONTH);
                    } catch (ParseException e) {
                        Log.d("demo", "clickMenu: " + e);
                    }
                }

                dialog.onTextSelected = new Function1() {
                    @Override
                    public Object invoke(Object param) {
                        String value = (String) param;

                        person.setBirth(value);
                        AppDataUtils.savePerson(PersonActivity.this, person);

                        tvBirth.setText(value);

                        return null;
                    }
                };

                dialog.type = 2;
                dialog.show(getSupportFragmentManager(), "PersonBottomDialog");
                break;
            }

            case R.id.constellationItem: {
                PersonBottomDialog dialog = new PersonBottomDialog();
                dialog.type = 1;
                // The current constellation preselects the dialog, and the chosen string is saved
                // unchanged.
                dialog.setConstellation(person.getConstellation());
                dialog.onStringSelected = new Function1() {
                    @Override
                    public Object invoke(Object param) {
                        String value = (String) param;

                        person.setConstellation(value);
                        AppDataUtils.savePerson(PersonActivity.this, person);

                        tvConstellation.setText(value);

                        return null;
                    }
                };

                dialog.show(getSupportFragmentManager(), "PersonBottomDialog");
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    public void initViews() {
        setTitleText("个人资料");

        Person person = AppDataUtils.getPerson(this);
        // Loads from the stored URL, which after an avatar edit on this screen is a local file
        // path.
        AppUtils2.loadImage(this, person.getAvatarUrl(), imgAvatar);

        tvNickName.setText(person.getNickName());
        tvSex.setText(person.getSex());
        tvPhone.setText(person.getPhoneNum());
        tvBirth.setText(person.getBirth());
        tvConstellation.setText(person.getConstellation());
    }

    /**
     * Returns true when all three permissions are held or the device is below API level M, where
     * none are requested at runtime. Otherwise it requests the missing ones with code 0 and
     * returns false, so the caller must wait for onRequestPermissionsResult.
     */
    public final boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // True when at least one of the three permissions is not granted.
            boolean missingPermissions = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;

            if (missingPermissions) {
                requestPermissions(permissions, 0);
                return false;
            }
        }

        return true;
    }

    /**
     * Queries the Uri and reads the "_data" column of the first row. When the resolver returns no
     * cursor, it falls back to the Uri's own getPath.
     */
    public final String getPathFromUri(Uri contentUri) {
        String path;
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(contentUri, null, null, null, null);

        if (cursor == null) {
            path = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex("_data");
            path = cursor.getString(index);
            cursor.close();
        }

        return path;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 is the camera capture started in onRequestPermissionsResult; without an
        // output Uri, ACTION_IMAGE_CAPTURE returns its small bitmap in the "data" extra.
        if (requestCode ==  100 && resultCode == RESULT_OK) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");

            // show the captured photo with placeholder, error image, priority and transformation
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_loading).error(R.drawable.ic_loading).priority(Priority.HIGH);
            // Disk caching is off for this in-memory bitmap; the setting goes both into
            // avatarOptions and into a separate apply call.
            DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.NONE;
            RequestOptions avatarOptions = options.diskCacheStrategy(diskCacheStrategy).transform(new AvatarTransformation());
            Glide.with(this).asBitmap().load(bitmap).apply(RequestOptions.diskCacheStrategyOf(diskCacheStrategy)).apply(avatarOptions).into(imgAvatar);

            // The returned path, or an empty string if writing failed, becomes the stored avatar
            // URL.
            String path = writeAvatarToLocal(bitmap);

            Person person = AppDataUtils.getPerson(this);
            person.setAvatarUrl(path);
            AppDataUtils.savePerson(this, person);
        }

        // Request 101 comes from openAlbum. The chosen Uris arrive in the "extra_result_selection"
        // list, and only a selection of exactly one item is applied.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            List<Uri> selected = data.getParcelableArrayListExtra("extra_result_selection");

            if (selected != null && selected.size() == 1) {
                Uri uri = selected.get(0);
                String path = getPathFromUri(uri);
                Person person = AppDataUtils.getPerson(this);
                person.setAvatarUrl(path);
                AppDataUtils.savePerson(this, person);

                AppUtils2.loadImage(this, getPathFromUri(uri), imgAvatar);
            }
        }

    }

    /**
     * Always writes to the same avatar.png in the app's external "media" directory, replacing the
     * previous one. It returns an empty path when that directory is unavailable or the write
     * fails.
     */
    private String writeAvatarToLocal(Bitmap bitmap) {
        String path = "";
        File file =  MyApplication.getInstance().getExternalFilesDir("media");
        if (file == null)
            return path;

        try {
            FileOutputStream fos = new FileOutputStream(new File(file, "avatar" + ".png"));

            // PNG is lossless, so the quality value 100 has no effect on the written file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception ignored) {
            return path;
        }

        path = file.getAbsolutePath() + "/avatar.png";
        Log.d("demo", "writeAvatarToLocal: " + path);

        return path;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 0, the one checkPermissions uses, is handled here.
        if (requestCode == 0) {
            boolean result = true;

            // An empty result array, which happens when the request is interrupted, counts as
            // denial, and so does any refused permission.
            if (grantResults.length == 0) {
               result = false;
            }
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                }
            }

            if (!result) {
                Toast.makeText(this, "获取权限失败，请到系统设置中允许权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                // After a full grant, the pending source starts without another permission check.
                if (pendingAction == 1) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, 100);
                } else if (pendingAction == 2) {
                    openAlbum();
                }
            }
        }
    }

    /**
     * Sets up the picker's selection spec and launches MatisseActivity with request 101, which
     * onActivityResult handles. The spec is first reset, then several of the same fields are
     * overwritten with mimeTypes, MatisseImageEngine and other values. A field set in both blocks
     * keeps its second value.
     */
    public final void openAlbum() {
        i.s.a.d.a.d spec = b.a;
        i.s.a.a matisse = new i.s.a.a(this);
        Set<i.s.a.b> mimeTypes = i.s.a.b.b();
        Fragment fragment = null;

        // reset the selection spec to its defaults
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

        // single selection with the app's image engine
        spec.a = mimeTypes;
        spec.b = true;
        spec.d = -1;
        spec.e = false;
        spec.f = 1;
        spec.d = -1;
        spec.h = 0.85F;
        spec.i = new MatisseImageEngine();

        // With a null activity nothing starts. If fragmentRef yields a fragment, that fragment
        // starts the picker; otherwise the activity does, and the result comes back to its
        // onActivityResult.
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
