/*
 * Runs when OK is pressed on the bulk-delete sheet: the fragment deletes its selected items, then
 * the sheet is closed.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

    class DeleteOkListener implements View.OnClickListener {
        final DeleteClickListener deleteClickListener;

        DeleteOkListener(DeleteClickListener deleteClickListener) {
            this.deleteClickListener = deleteClickListener;
            Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
        }

        @Override
        public void onClick(View v) {
            // deleteDialog is non-null here because DeleteClickListener assigns it before it adds
            // this button.
            deleteClickListener.fragment.deleteSelected();
            deleteClickListener.fragment.deleteDialog.dismiss();
        }
    }
