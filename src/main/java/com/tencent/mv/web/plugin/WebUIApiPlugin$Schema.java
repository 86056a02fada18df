package com.tencent.mv.web.plugin;

/**
 * [JS可打开的页面名称]<br/>
 */
enum WebUIApiPlugin$Schema {
    unspecified,
    explore,
    mvdetail,
    artist,
    profile,
    openweb,
    videoset,
    category,
    artistlist,
    charts;

    static WebUIApiPlugin$Schema get(final String name) {
        WebUIApiPlugin$Schema schema = unspecified;
        try {
            schema = valueOf(name);
        } catch (Throwable ignored) {
        }
        return schema;
    }
}
