/*
 * Holds one shared upgrade dispatcher, created when this class is first used.
 */
package com.tencent.component.cache.database;

final class DbDispatcherHolder {
    static final DbUpgradeDispatcher instance = new DbUpgradeDispatcher();
}
