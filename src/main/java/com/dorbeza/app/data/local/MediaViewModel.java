/*
 * Turns DAO DataSource factories into LiveData of PagedLists, 20 rows per page. Post, media and
 * video lists are cached, so a screen asking again, for example after a configuration change,
 * reuses the same LiveData. Match lists are rebuilt on every call instead.
 */
package com.dorbeza.app.data.local;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.dorbeza.app.model.BookmarkedPost;
import com.dorbeza.app.model.FootballMatch;
import com.dorbeza.app.model.Video;

import lib.common.base.model.Media;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Paged lists of the local tables for the list screens. Each list is built once per ViewModel and
 * posts a new PagedList whenever its tables change.
 */
public class MediaViewModel extends AndroidViewModel {
    static final int MEDIA_TYPE_TV = 1;
    static final int MEDIA_TYPE_RADIO = 2;
    private static final int PAGE_SIZE = 20;

    private final AppDatabase database;
    /**
     * Post lists keyed by section type. Each list is built on first request and returned from here
     * afterwards.
     */
    private final Map<Integer, LiveData<PagedList<BookmarkedPost>>> posts = new HashMap<>();
    private LiveData<PagedList<Media>> radios;
    private LiveData<PagedList<Media>> channels;
    private LiveData<PagedList<Video>> videos;

    public MediaViewModel(Application application) {
        super(application);
        database = AppDatabase.getInstance(application);
    }

    /**
     * Section 1: every post, newest first; any other section: the bookmarked posts, newest first.
     */
    public LiveData<PagedList<BookmarkedPost>> getPosts(int sectionType) {
        LiveData<PagedList<BookmarkedPost>> list = posts.get(sectionType);
        if (list == null) {
            RecordDao recordDao = database.recordDao();
            // Sections other than 1 share the getPaged query but still get separate cached lists.
            // For example, sections 2 and 3 hold two distinct LiveData.
            list = new LivePagedListBuilder<>(sectionType == 1
                    ? recordDao.getPagedFrom(Long.MIN_VALUE)
                    : recordDao.getPaged(), PAGE_SIZE).build();
            posts.put(sectionType, list);
        }
        return list;
    }

    public LiveData<PagedList<Media>> getRadios() {
        if (radios == null) radios = mediaOfType(MEDIA_TYPE_RADIO);
        return radios;
    }

    /**
     * The TV channels.
     */
    public LiveData<PagedList<Media>> getChannels() {
        if (channels == null) channels = mediaOfType(MEDIA_TYPE_TV);
        return channels;
    }

    /**
     * Stored videos, newest first.
     */
    public LiveData<PagedList<Video>> getVideos() {
        if (videos == null) {
            videos = new LivePagedListBuilder<>(database.videoDao().getPaged(), PAGE_SIZE).build();
        }
        return videos;
    }

    /**
     * Matches of one kind (FootballMatchDao.KIND_*), with "today" taken as the local day of this
     * call.
     */
    public LiveData<PagedList<FootballMatch>> getMatches(int kind) {
        // Example: called at 15:30 local time, dayStart is that day's 00:00:00.000 and dayEnd the
        // next day's 00:00. Adding a calendar day rather than 24 hours keeps 23- and 25-hour days
        // right.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long dayStart = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // Not cached: the day bounds are fixed when this runs. A screen kept open past midnight
        // keeps the old day until it calls again.
        return new LivePagedListBuilder<>(database.footballMatchDao().getByKind(kind, dayStart, day.getTimeInMillis()), PAGE_SIZE).build();
    }

    private LiveData<PagedList<Media>> mediaOfType(int type) {
        return new LivePagedListBuilder<>(database.mediaDao().getMediaByType(type), PAGE_SIZE).build();
    }
}
