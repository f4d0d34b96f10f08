/*
 * Handles the project list result for task type 3 and ignores other types and start events. When
 * the server reports success it stores the returned list on the account page. It then fills the
 * project spinner with each item's name and installs a listener that records the selected index.
 */
package com.eg.laundry.register;

import android.widget.ArrayAdapter;

import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.ColleData;
import com.eg.action.client.results.Pair;
import com.eg.laundry.task.TaskListener;

import java.util.ArrayList;
import java.util.List;

final class ProjectListListener implements TaskListener {

    final RegisterAccountPage page;

    ProjectListListener(RegisterAccountPage page) {
        this.page = page;
    }

    @Override
    public final void onStart(int taskType) {}

    @Override
    public final void onResult(int taskType, Object data, Throwable error) {
        if (taskType == 3) {
            Pair pair = (Pair) data;
            // A failed or null result leaves any earlier list in place, and the spinner is still
            // rebuilt from that list.
            if (pair != null && ((BaseData) pair.first).isSuccess()) {
                page.projects = (List) pair.second;
            }
            if(page.projects != null && page.projects.size() > 0){
                List<String> names = new ArrayList<String>();
                // Names are added in list order, so spinner position N matches element N of
                // page.projects, which getProjectId relies on.
                for(Object project : page.projects){
                    names.add(((ColleData) project).getName());
                }
                ArrayAdapter adapter = new ArrayAdapter<String>(page.getActivity(), android.R.layout.simple_spinner_item, names);
                // 为适配器设置下拉列表下拉时的菜单样式。
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // 将适配器添加到下拉列表上
                page.spProject.setAdapter(adapter);
                page.spProject.setOnItemSelectedListener(new ProjectSelectedListener(this));
            }
        }
    }
}
