/*
 * Holds ten int settings behind getters and setters, with each setter storing its argument as
 * given; nothing here parses or serializes the object.
 */
package com.lanlarel.hoot.models.services.request;

public class UpdateSettingRequest {

  /**
   * Ten primitive ints, none of them final, so each can be changed any number of times through its
   * setter.
   */
  private int like;
  private int comment;
  private int frnds_on_hootr;
  private int accepted_hootr_request;
  private int followers_request;
  private int hoot_created;
  private int hoot_updated;
  private int photos_videos_album;
  private int private_account;
  private int power_saver_mode;

  /**
   * A new request starts with every setting at 0, so a caller that sets only some leaves the rest
   * at 0; an int has no unset state to tell the two apart.
   */
  public UpdateSettingRequest() {
  }

  public int getLike() {
    return like;
  }

  public void setLike(int like) {
    this.like = like;
  }

  public int getComment() {
    return comment;
  }

  public void setComment(int comment) {
    this.comment = comment;
  }

  public int getFrnds_on_hootr() {
    return frnds_on_hootr;
  }

  public void setFrnds_on_hootr(int frnds_on_hootr) {
    this.frnds_on_hootr = frnds_on_hootr;
  }

  public int getAccepted_hootr_request() {
    return accepted_hootr_request;
  }

  public void setAccepted_hootr_request(int accepted_hootr_request) {
    this.accepted_hootr_request = accepted_hootr_request;
  }

  public int getFollowers_request() {
    return followers_request;
  }

  public void setFollowers_request(int followers_request) {
    this.followers_request = followers_request;
  }

  public int getHoot_created() {
    return hoot_created;
  }

  public void setHoot_created(int hoot_created) {
    this.hoot_created = hoot_created;
  }

  public int getHoot_updated() {
    return hoot_updated;
  }

  public void setHoot_updated(int hoot_updated) {
    this.hoot_updated = hoot_updated;
  }

  public int getPhotos_videos_album() {
    return photos_videos_album;
  }

  public void setPhotos_videos_album(int photos_videos_album) {
    this.photos_videos_album = photos_videos_album;
  }

  public int getPrivate_account() {
    return private_account;
  }

  public void setPrivate_account(int private_account) {
    this.private_account = private_account;
  }

  public int getPower_saver_mode() {
    return power_saver_mode;
  }

  public void setPower_saver_mode(int power_saver_mode) {
    this.power_saver_mode = power_saver_mode;
  }
}
