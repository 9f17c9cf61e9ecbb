/*
 * Plain mutable holder for one page's resolved description: layout and title ids, a default title,
 * lists of component, view model and repo classes, page strings and two binders, all as public
 * fields with no checks or logic.
 */
package com.didi.soda.nova.skeleton.dsl;

import java.util.List;

import com.didi.app.nova.skeleton.CallbackUtils;
import com.didi.app.nova.skeleton.mvvm.MvvmViewModel;

import core.AudioPlayer;
import core.DataBinder;

public final class ResolveDslResult {

    /**
     * Pairs a component class with the container id and tag it is registered under; the
     * constructor only assigns, so null or duplicate values pass through unchanged.
     */
    public static final class CompEntry {
        public Class<? extends CallbackUtils> clazz;
        public int containerId;
        public String tag;

        public CompEntry(Class<? extends CallbackUtils> c, int id, String t) {
            clazz = c;
            containerId = id;
            tag = t;
        }
    }

    /**
     * Pairs a view model class with the string variable id it binds to.
     */
    public static final class ViewModelEntry {
        public Class<? extends MvvmViewModel> clazz;
        public String variableId;

        public ViewModelEntry(Class<? extends MvvmViewModel> c, String id) {
            clazz = c;
            variableId = id;
        }
    }

    //This Page's tag.
    public String tag;

    //page container's layout id
    public int layoutId;
    //page's title resource id
    public int titleStrId;
    //page's default title string
    public String titleString;

    //registered component entries
    public List<CompEntry> components;

    //registered view model entries
    public List<ViewModelEntry> viewModels;

    //registered repos
    public List<Class> repos;

    //page strings
    public String[] strings;

    public AudioPlayer uiBinder;
    public DataBinder dataBinder;

    @Override
    public String toString() {
        // The list entries print in Object's default class-and-hash form because neither entry
        // class overrides toString, and strings, uiBinder and dataBinder are left out.
        return "PageDslInfo@" + hashCode() + "{"
                + "tag:" + tag + "," + "titleStrId:" + titleStrId + "," + "titleString:" + titleString +  "," + "layoutId:" + layoutId + ","
                + "repos:" + repos + "," + "components:" + components + "," + "viewModels:" + viewModels + "," + "}";
    }
}
