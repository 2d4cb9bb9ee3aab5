/*
 * Adds a refresh operation to the BaseDao contract for MediaRecord.
 */
package com.dorbeza.app.data.local;

import lib.common.base.model.MediaRecord;

public interface MediaRecordDao extends BaseDao<MediaRecord> {

    void refresh();
}
