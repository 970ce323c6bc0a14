/*
 * Models a server reply: three plain strings (responseString, status, check) and one Data payload
 * whose thirty-six list fields each hold rows of a single content type. Nothing here parses,
 * validates or defaults anything, so every field stays null until its setter runs, and readers
 * must null-check each list before iterating. Getters hand out the stored references themselves,
 * so a caller that edits a returned list edits the list held here.
 */
package com.syritix.stjohnexpereience.pojo;

import com.syritix.stjohnexpereience.pojo.category.Beach;
import com.syritix.stjohnexpereience.pojo.category.Boatcharter;
import com.syritix.stjohnexpereience.pojo.category.Category;
import com.syritix.stjohnexpereience.pojo.category.ListType;
import com.syritix.stjohnexpereience.pojo.category.MenuImages;
import com.syritix.stjohnexpereience.pojo.category.Placetostay;
import com.syritix.stjohnexpereience.pojo.category.Realestate;
import com.syritix.stjohnexpereience.pojo.category.Restaurant;
import com.syritix.stjohnexpereience.pojo.category.Service;
import com.syritix.stjohnexpereience.pojo.category.Shopping;
import com.syritix.stjohnexpereience.pojo.category.Thingstodo;

import java.util.ArrayList;

/**
 * No constructor is declared, so the implicit no-argument one leaves all four fields null, and a
 * Response is filled only through its setters.
 */
public class Response {
    private String responseString;
    /**
     * Kept as a String rather than a boolean or enum, so any value is accepted and checks against
     * it are plain string comparisons.
     */
    private String status;
    /**
     * Stays null unless setData is called, so a chain such as getData().getTbl_news() throws
     * NullPointerException on a reply with no data.
     */
    private Data data;
    private String check;

    public String getResponseString() {
        return responseString;
    }

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the same Data instance that was set, so list replacements made through it are
     * visible to every holder of this Response.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getCheck () {
        return check;
    }

    public void setCheck (String check) {
        this.check = check;
    }

    /**
     * Data is a non-static inner class, so each instance holds a hidden reference to an enclosing
     * Response. Outside this class it can only be created as response.new Data(), and any tool
     * that builds Data reflectively has to supply that outer instance.
     */
    public class Data {

        /**
         * There is one tbl_-prefixed list per content type, with element types from both the
         * category subpackage and this package. None of the lists is initialised, so a type the
         * reply lacks reads as null rather than as an empty list.
         */
        private ArrayList<Category> tbl_category;
        private ArrayList<Beach> tbl_beach;
        private ArrayList<Restaurant> tbl_restaurant;
        private ArrayList<Service> tbl_service;
        private ArrayList<Shopping> tbl_shopping;
        private ArrayList<Boatcharter> tbl_boatcharter;
        private ArrayList<Placetostay> tbl_placetostay;
        private ArrayList<Realestate> tbl_realestate;
        private ArrayList<About> tbl_about;
        private ArrayList<Ads> tbl_ads;
        private ArrayList<Charity> tbl_charity;
        private ArrayList<Concierge> tbl_concierge;
        private ArrayList<Deals> tbl_deals;
        private ArrayList<Event> tbl_event;
        private ArrayList<Ferry> tbl_ferry;
        private ArrayList<Gym> tbl_gym;
        private ArrayList<Onlinelink> tbl_onlinelink;
        private ArrayList<Personaltrainer> tbl_personaltrainer;
        private ArrayList<Social> tbl_social;
        private ArrayList<Taxi> tbl_taxi;
        private ArrayList<Tips> tbl_tips;
        private ArrayList<Webcam> tbl_webcam;
        private ArrayList<ListType> tbl_listtype;
        private ArrayList<ClassObj> tbl_class;
        /**
         * Holds News rows, the ORMLite entity keyed by newID whose unset fields default to their
         * own names.
         */
        private ArrayList<News> tbl_news;
        private ArrayList<HappyHour> tbl_happyhour;
        private ArrayList<LiveMusic> tbl_livemusic;
        private ArrayList<Fitness> tbl_fitness;
        private ArrayList<Images> tbl_images;
        private ArrayList<Photos> tbl_photo;
        private ArrayList<Videos> tbl_video;
        /**
         * Holds TaxiRate objects, each carrying a cover image string plus a separate byte-array
         * column.
         */
        private ArrayList<TaxiRate> tbl_taxirate;
        /**
         * Despite the tbl_menu name, the element type is MenuImages from the category subpackage.
         */
        private ArrayList<MenuImages> tbl_menu;
        /**
         * Holds Maps rows keyed by mapID, so two entries with the same mapID refer to the same
         * stored row once persisted.
         */
        private ArrayList<Maps> tbl_map;
        private ArrayList<Thingstodo> tbl_thingstodo;
        private ArrayList<Beacon> tbl_beacon;

        /**
         * Each getter returns its field directly: null if it was never set, otherwise the very
         * list that was passed to the matching setter.
         */
        public ArrayList<Category> getTbl_category() {
            return tbl_category;
        }

        /**
         * Each setter stores the caller's list reference with no copy and no null check. Passing
         * null clears that type, and later edits to the caller's list show through here.
         */
        public void setTbl_category(ArrayList<Category> tbl_category) {
            this.tbl_category = tbl_category;
        }

        public ArrayList<Beach> getTbl_beach() {
            return tbl_beach;
        }

        public void setTbl_beach(ArrayList<Beach> tbl_beach) {
            this.tbl_beach = tbl_beach;
        }

        public ArrayList<Restaurant> getTbl_restaurant() {
            return tbl_restaurant;
        }

        public void setTbl_restaurant(ArrayList<Restaurant> tbl_restaurant) {
            this.tbl_restaurant = tbl_restaurant;
        }

        public ArrayList<Service> getTbl_service() {
            return tbl_service;
        }

        public void setTbl_service(ArrayList<Service> tbl_service) {
            this.tbl_service = tbl_service;
        }

        public ArrayList<Shopping> getTbl_shopping() {
            return tbl_shopping;
        }

        public void setTbl_shopping(ArrayList<Shopping> tbl_shopping) {
            this.tbl_shopping = tbl_shopping;
        }

        public ArrayList<Boatcharter> getTbl_boatcharter() {
            return tbl_boatcharter;
        }

        public void setTbl_boatcharter(ArrayList<Boatcharter> tbl_boatcharter) {
            this.tbl_boatcharter = tbl_boatcharter;
        }

        public ArrayList<Placetostay> getTbl_placetostay() {
            return tbl_placetostay;
        }

        public void setTbl_placetostay(ArrayList<Placetostay> tbl_placetostay) {
            this.tbl_placetostay = tbl_placetostay;
        }

        public ArrayList<Realestate> getTbl_realestate() {
            return tbl_realestate;
        }

        public void setTbl_realestate(ArrayList<Realestate> tbl_realestate) {
            this.tbl_realestate = tbl_realestate;
        }

        /**
         * About entries are held as a list like every other type. Code that wants a single entry
         * must check the size before calling get(0), since an empty list is stored as given.
         */
        public ArrayList<About> getTbl_about() {
            return tbl_about;
        }

        public void setTbl_about(ArrayList<About> tbl_about) {
            this.tbl_about = tbl_about;
        }

        public ArrayList<Ads> getTbl_ads() {
            return tbl_ads;
        }

        public void setTbl_ads(ArrayList<Ads> tbl_ads) {
            this.tbl_ads = tbl_ads;
        }

        public ArrayList<Charity> getTbl_charity() {
            return tbl_charity;
        }

        public void setTbl_charity(ArrayList<Charity> tbl_charity) {
            this.tbl_charity = tbl_charity;
        }

        public ArrayList<Concierge> getTbl_concierge() {
            return tbl_concierge;
        }

        public void setTbl_concierge(ArrayList<Concierge> tbl_concierge) {
            this.tbl_concierge = tbl_concierge;
        }

        public ArrayList<Deals> getTbl_deals() {
            return tbl_deals;
        }

        public void setTbl_deals(ArrayList<Deals> tbl_deals) {
            this.tbl_deals = tbl_deals;
        }

        public ArrayList<Event> getTbl_event() {
            return tbl_event;
        }

        public void setTbl_event(ArrayList<Event> tbl_event) {
            this.tbl_event = tbl_event;
        }

        public ArrayList<Ferry> getTbl_ferry() {
            return tbl_ferry;
        }

        public void setTbl_ferry(ArrayList<Ferry> tbl_ferry) {
            this.tbl_ferry = tbl_ferry;
        }

        public ArrayList<Gym> getTbl_gym() {
            return tbl_gym;
        }

        public void setTbl_gym(ArrayList<Gym> tbl_gym) {
            this.tbl_gym = tbl_gym;
        }

        public ArrayList<Onlinelink> getTbl_onlinelink() {
            return tbl_onlinelink;
        }

        public void setTbl_onlinelink(ArrayList<Onlinelink> tbl_onlinelink) {
            this.tbl_onlinelink = tbl_onlinelink;
        }

        public ArrayList<Personaltrainer> getTbl_personaltrainer() {
            return tbl_personaltrainer;
        }

        public void setTbl_personaltrainer(ArrayList<Personaltrainer> tbl_personaltrainer) {
            this.tbl_personaltrainer = tbl_personaltrainer;
        }

        public ArrayList<Social> getTbl_social() {
            return tbl_social;
        }

        public void setTbl_social(ArrayList<Social> tbl_social) {
            this.tbl_social = tbl_social;
        }

        public ArrayList<Taxi> getTbl_taxi() {
            return tbl_taxi;
        }

        public void setTbl_taxi(ArrayList<Taxi> tbl_taxi) {
            this.tbl_taxi = tbl_taxi;
        }

        public ArrayList<Tips> getTbl_tips() {
            return tbl_tips;
        }

        public void setTbl_tips(ArrayList<Tips> tbl_tips) {
            this.tbl_tips = tbl_tips;
        }

        public ArrayList<Webcam> getTbl_webcam() {
            return tbl_webcam;
        }

        public void setTbl_webcam(ArrayList<Webcam> tbl_webcam) {
            this.tbl_webcam = tbl_webcam;
        }

        public ArrayList<ListType> getTbl_listtype() {
            return tbl_listtype;
        }

        public void setTbl_listtype(ArrayList<ListType> tbl_listtype) {
            this.tbl_listtype = tbl_listtype;
        }

        public ArrayList<ClassObj> getTbl_class() {
            return tbl_class;
        }

        public void setTbl_class(ArrayList<ClassObj> tbl_class) {
            this.tbl_class = tbl_class;
        }

        /**
         * News fields default to their own names, so a News whose field was never set returns that
         * field's name as text, not null.
         */
        public ArrayList<News> getTbl_news() {
            return tbl_news;
        }

        public void setTbl_news(ArrayList<News> tbl_news) {
            this.tbl_news = tbl_news;
        }

        public ArrayList<HappyHour> getTbl_happyhour() {
            return tbl_happyhour;
        }

        public void setTbl_happyhour(ArrayList<HappyHour> tbl_happyhour) {
            this.tbl_happyhour = tbl_happyhour;
        }

        public ArrayList<LiveMusic> getTbl_livemusic() {
            return tbl_livemusic;
        }

        public void setTbl_livemusic(ArrayList<LiveMusic> tbl_livemusic) {
            this.tbl_livemusic = tbl_livemusic;
        }

        public ArrayList<Fitness> getTbl_fitness() {
            return tbl_fitness;
        }

        public void setTbl_fitness(ArrayList<Fitness> tbl_fitness) {
            this.tbl_fitness = tbl_fitness;
        }

        public ArrayList<Images> getTbl_images() {
            return tbl_images;
        }

        public void setTbl_images(ArrayList<Images> tbl_images) {
            this.tbl_images = tbl_images;
        }

        public ArrayList<Photos> getTbl_photo() {
            return tbl_photo;
        }

        public void setTbl_photo(ArrayList<Photos> tbl_photo) {
            this.tbl_photo = tbl_photo;
        }

        public ArrayList<Videos> getTbl_video() {
            return tbl_video;
        }

        public void setTbl_video(ArrayList<Videos> tbl_video) {
            this.tbl_video = tbl_video;
        }

        /**
         * Taxi and TaxiRate are kept in separate lists, and nothing here links a rate to a taxi,
         * so any pairing happens in the code that reads both.
         */
        public ArrayList<TaxiRate> getTbl_taxirate() {
            return tbl_taxirate;
        }

        public void setTbl_taxirate(ArrayList<TaxiRate> tbl_taxirate) {
            this.tbl_taxirate = tbl_taxirate;
        }

        public ArrayList<MenuImages> getTbl_menu() {
            return tbl_menu;
        }

        public void setTbl_menu(ArrayList<MenuImages> tbl_menu) {
            this.tbl_menu = tbl_menu;
        }

        /**
         * The Maps entities here default every field to an empty string, so they can be read
         * without per-field null checks, though the list itself may still be null.
         */
        public ArrayList<Maps> getTbl_map() {
            return tbl_map;
        }

        public void setTbl_map(ArrayList<Maps> tbl_map) {
            this.tbl_map = tbl_map;
        }

        public ArrayList<Thingstodo> getTbl_thingstodo() {
            return tbl_thingstodo;
        }

        public void setTbl_thingstodo(ArrayList<Thingstodo> tbl_thingstodo) {
            this.tbl_thingstodo = tbl_thingstodo;
        }

        /**
         * Beacon is the last list in Data. Adding a content type means adding a field plus its
         * getter and setter here, and nothing else in this class has to change.
         */
        public ArrayList<Beacon> getTbl_beacon() {
            return tbl_beacon;
        }

        public void setTbl_beacon(ArrayList<Beacon> tbl_beacon) {
            this.tbl_beacon = tbl_beacon;
        }
    }


}
