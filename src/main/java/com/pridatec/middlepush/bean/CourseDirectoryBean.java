/*
 * Holds one lesson of a course as plain fields with getters and setters. It is Serializable so it
 * can travel inside CourseDetailsBean's lesson list.
 */
package com.pridatec.middlepush.bean;

import java.io.Serializable;

/**
 * A course lesson: title, duration, views, trial flag and video; Serializable with its course.
 */
public class CourseDirectoryBean implements Serializable {

    private int id;
    private String name;
    /**
     * A display string, unlike try_time, which is a whole number of seconds.
     */
    private String time; //时长
    private int views;
    /**
     * An int, not a boolean, and 0 when never set.
     */
    private int is_try; //1可试看
    /**
     * In seconds, so 180 means three minutes.
     */
    private int try_time; //试看时长（秒）
    private String video_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getIs_try() {
        return is_try;
    }

    public void setIs_try(int is_try) {
        this.is_try = is_try;
    }

    public int getTry_time() {
        return try_time;
    }

    public void setTry_time(int try_time) {
        this.try_time = try_time;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
