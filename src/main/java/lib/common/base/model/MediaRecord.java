package lib.common.base.model;

/**
 * Entity type of MediaRecordDao; nothing reads or stores it yet.
 */
public class MediaRecord {
}
