/*
 * Collects the profile form into fields on MyselfInfoActivity and submits them with an
 * EditUserTask that reports to the activity callback. Password, name, sex and hobby are copied on
 * every tap. The enrollment year is parsed and checked only when its text differs from the stored
 * year. The birthday and college come from state that the date and college listeners have already
 * placed on the activity.
 */
package com.eg.laundry.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

final class SaveInfoClickListener implements View.OnClickListener {
    private final EditText passwordEdit;
    private final EditText userNameEdit;
    private final RadioGroup sexGroup;
    private final EditText hobbyEdit;
    private final EditText enrollYearEdit;
    private final TextView userNoView;
    final MyselfInfoActivity activity;

    SaveInfoClickListener(MyselfInfoActivity activity, EditText passwordEdit, EditText userNameEdit,
                          RadioGroup sexGroup, EditText hobbyEdit, EditText enrollYearEdit, TextView userNoView) {
        this.activity = activity;
        this.passwordEdit = passwordEdit;
        this.userNameEdit = userNameEdit;
        this.sexGroup = sexGroup;
        this.hobbyEdit = hobbyEdit;
        this.enrollYearEdit = enrollYearEdit;
        this.userNoView = userNoView;
    }

    @Override
    public final void onClick(View v) {
        // A submit that is already running makes the tap do nothing, before any field is read.
        if ((activity.modifyTask != null) && (activity.modifyTask.getStatus() == AsyncTask.Status.RUNNING)) {
            return;
        }
        activity.password = passwordEdit.getText().toString();
        activity.userName = userNameEdit.getText().toString();
        // Any checked id other than rb_male, including -1 when nothing is checked, gives the
        // second value.
        activity.sex = (sexGroup.getCheckedRadioButtonId() == R.id.rb_male ? "男" : "女");
        activity.hobby = this.hobbyEdit.getText().toString();
        // Comparing the text with the stored year skips parsing when the field is unchanged, so
        // only a real change marks the profile edited.
        if (!enrollYearEdit.getText().toString().equals(String.valueOf(activity.enrollYear))) {
            try {
                int year = Integer.parseInt(enrollYearEdit.getText().toString());
                Calendar cal = Calendar.getInstance();
                // Accepted years run from 1900 to the current year inclusive, so 1899 and any
                // future year are refused.
                if ((year < 1900) || (year > cal.get(Calendar.YEAR))) {
                    Toast.makeText(activity, "请填写有效的入学年份", Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.enrollYear = year;
                MyselfInfoActivity.enableEditing(activity);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "请填写有效的入学年份", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The values were written to the activity first because MyselfInfoTaskCallback copies
        // these same fields into the cached user once the submit succeeds.
        activity.modifyTask = new com.eg.laundry.task.EditUserTask(
                userNoView.getText().toString(),
                activity.password,
                activity.userName,
                activity.sex,
                activity.birthday,
                MyselfInfoActivity.getCollegeId(activity, this.activity.selectedCollegeIndex),
                activity.enrollYear,
                activity.hobby,
                activity.editable,
                activity.callback);
        activity.modifyTask.execute();
    }
}
