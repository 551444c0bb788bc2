/*
 * Plain holder for a dated news feed with two StoryModel lists, stories and top_stories. Unlike
 * most responses in this package, it does not extend ResponseBase and declares all of its own
 * fields.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.StoryModel;

import java.util.List;

public class ResponseLatestNewsApi {

   private String              date;
   private List<StoryModel> stories;
   private List<StoryModel> top_stories;

   public String getDate() {
      return date;
   }

   public List<StoryModel> getStories() {
      return stories;
   }

   public List<StoryModel> getTop_stories() {
      return top_stories;
   }

   public void setDate( String date ) {
      this.date = date;
   }

   public void setStories( List<StoryModel> stories ) {
      this.stories = stories;
   }

   public void setTop_stories( List<StoryModel> top_stories ) {
      this.top_stories = top_stories;
   }

   /**
    * Builds the text by string concatenation, so unset fields print as null, e.g. an unset date
    * gives date='null'; each list prints through its own toString.
    */
   @Override public String toString() {
      return "ResponseLatestNewsApi{" +
            "date='" + date + '\'' +
            ", stories=" + stories +
            ", top_stories=" + top_stories +
            '}';
   }
}
