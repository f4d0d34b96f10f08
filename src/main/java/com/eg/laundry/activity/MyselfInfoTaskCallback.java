/*
 * Receives task results for the profile screen and tells them apart by code: 3 delivers the
 * college list and 24 the outcome of submitting the edited profile. For code 3 it fills the
 * college spinner and restores the user's stored college. For code 24 it copies the submitted
 * values from the activity into the cached logged-in user and closes the screen on success. For
 * any code, a null result is treated as failure and passed to ErrorReporter.
 */
package com.eg.laundry.activity;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.ColleData;
import com.eg.action.client.results.Pair;
import com.eg.action.client.results.UserData;

import java.util.ArrayList;
import java.util.List;

final class MyselfInfoTaskCallback implements com.eg.laundry.task.TaskListener {
    final MyselfInfoActivity activity;

    MyselfInfoTaskCallback(MyselfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(int code) {
        // Only code 24 shows a loading dialog, and its result, or its failure, dismisses it.
        if (code == 24) {
            com.eg.laundry.image.LoadingDialog.show(activity, "正在提交修改，请稍候...", true);
        }
    }

    @Override
    public final void onResult(int code, Object result, Throwable error) {
        // A failed code-24 call must still dismiss the dialog that onStart opened, or the dialog
        // would stay on screen.
        if (result == null) {
            if (code == 24) {
                com.eg.laundry.image.LoadingDialog.dismiss();
            }
            com.eg.laundry.image.ErrorReporter.report(activity, error);
            return;
        }
        if (code == 3) {
            Pair pair = (Pair) result;
            if (((BaseData) pair.first).isSuccess()) {
                // The spinner is built from this list in order, so spinner positions refer to
                // entries of this list.
                activity.colleges = ((ArrayList) pair.second);
                if ((activity.colleges != null) && (activity.colleges.size() > 0)) {
                    ArrayList<CharSequence> list = new ArrayList<>();
                    for (ColleData d : (List<ColleData>) activity.colleges) {
                        list.add(d.getName());
                    }
                    ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, list);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    activity.projectSpinner.setAdapter(adapter);
                    // The listener is attached before setSelection below, so that selection also
                    // reaches CollegeSelectionListener, which skips it because
                    // selectedCollegeIndex already holds the same position.
                    activity.projectSpinner.setOnItemSelectedListener(new CollegeSelectionListener(this));
                }
                // A stored college of -1 leaves the spinner on its default item and
                // selectedCollegeIndex unchanged.
                if (activity.appInstance.getUserCollege() != -1) {
                    activity.selectedCollegeIndex = MyselfInfoActivity.findCollegeIndex(activity, activity.appInstance.getUserCollege());
                    activity.projectSpinner.setSelection(activity.selectedCollegeIndex);
                }
            }
            return;
        }
        if (code == 24) {
            com.eg.laundry.image.LoadingDialog.dismiss();
            BaseData baseData = (BaseData) result;
            if (baseData.isSuccess()) {
                Toast.makeText(activity, "用户信息提交成功", Toast.LENGTH_SHORT).show();
                // The server accepted the change, so the cached user is updated to the same values
                // the request sent, and the new password is also saved through AccountStore.
                UserData user = activity.appInstance.getLoginData().getUser();
                user.setPassword(activity.password);
                user.setName(activity.userName);
                com.eg.laundry.image.AccountStore.savePassword(activity, activity.password);
                user.setHobby(activity.hobby);
                user.setSex(activity.sex);
                user.setBirthday(activity.birthday);
                user.setCollege(MyselfInfoActivity.getCollegeId(activity, activity.selectedCollegeIndex));
                user.setInschool(activity.enrollYear);
                // editable was sent with the request; when it is true, the local edit count is set
                // to 1 to match.
                if (activity.editable) {
                    user.setEditCount(1);
                }
                activity.finish();
                return;
            }
            // A failure without a description falls back to a generic failure message.
            String message = baseData.getDesc();
            if (message == null) {
                message = "用户信息提交失败";
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
