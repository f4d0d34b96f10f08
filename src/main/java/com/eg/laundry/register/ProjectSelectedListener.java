/*
 * Records the spinner position the user selects in the account page's selectedProjectIndex, which
 * getProjectId maps back to a project. Clearing the selection leaves the last index unchanged.
 */
package com.eg.laundry.register;

import android.view.View;
import android.widget.AdapterView;

final class ProjectSelectedListener implements AdapterView.OnItemSelectedListener {

    final ProjectListListener listener;

    ProjectSelectedListener(ProjectListListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        listener.page.selectedProjectIndex = position;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}
