/*
 * Holds upload constants; UploadBusinessType names the kind of upload, and each type carries a
 * fixed refer string returned by getRefer.
 */
package com.tencent.mv.base.business.operation.upload;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TinUploadConst {
    public TinUploadConst() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public enum UploadBusinessType {
        NONE("none"),
        HEAD("upload_head"),
        STORY("story");

        /**
         * Package-private and not final, so code in this package can reassign it on a constant.
         */
        String refer;

        private UploadBusinessType(String refer) {
            this.refer = refer;
            // dalvik verify hack
            Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
        }

        public String getRefer() {
            return this.refer;
        }
    }
}
