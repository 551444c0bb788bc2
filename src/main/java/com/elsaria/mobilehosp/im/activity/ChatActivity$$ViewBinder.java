/*
 * Wires each view field that ChatActivity uses to its widget in the activity's layout, and
 * releases those references again. bind() runs one find-then-cast step per field against the given
 * source. unbind() nulls the same fields in the same order. The two methods must stay in step: a
 * field added to one and not the other either stays unset or keeps a widget alive after unbinding.
 */
package com.elsaria.mobilehosp.im.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;

/**
 * The type parameter accepts ChatActivity or any subclass, so a subclass with the same fields can
 * reuse this binder.
 */
public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one layout id through the Finder, then stores the view in the
   * field of the same name. The lookups are required, so a layout without any one of these ids
   * fails here before the activity can touch a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument is a description used only in the error raised when the id is not found in
    // the source.
    view = finder.findRequiredView(source, R.id.toolbarChat, "field 'toolbarChat'");
    // castView converts the found View to the field's declared type, such as Toolbar here; a
    // widget of another type fails with the same field description.
    target.toolbarChat = finder.castView(view, R.id.toolbarChat, "field 'toolbarChat'");
    view = finder.findRequiredView(source, R.id.textChatName, "field 'textChatName'");
    target.textChatName = finder.castView(view, R.id.textChatName, "field 'textChatName'");
    view = finder.findRequiredView(source, R.id.btnDoctInfo, "field 'btnDoctInfo'");
    target.btnDoctInfo = finder.castView(view, R.id.btnDoctInfo, "field 'btnDoctInfo'");
    view = finder.findRequiredView(source, R.id.progressBarLoadMore, "field 'progressBarLoadMore'");
    target.progressBarLoadMore = finder.castView(view, R.id.progressBarLoadMore, "field 'progressBarLoadMore'");
    view = finder.findRequiredView(source, R.id.listViewMessageItems, "field 'listViewMessageItems'");
    target.listViewMessageItems = finder.castView(view, R.id.listViewMessageItems, "field 'listViewMessageItems'");
    view = finder.findRequiredView(source, R.id.btnVoice, "field 'btnVoice'");
    target.btnVoice = finder.castView(view, R.id.btnVoice, "field 'btnVoice'");
    view = finder.findRequiredView(source, R.id.editTextMessageInput, "field 'editTextMessageInput'");
    target.editTextMessageInput = finder.castView(view, R.id.editTextMessageInput, "field 'editTextMessageInput'");
    view = finder.findRequiredView(source, R.id.btnVoiceArrow, "field 'btnVoiceArrow'");
    target.btnVoiceArrow = finder.castView(view, R.id.btnVoiceArrow, "field 'btnVoiceArrow'");
    view = finder.findRequiredView(source, R.id.btnFace, "field 'btnFace'");
    target.btnFace = finder.castView(view, R.id.btnFace, "field 'btnFace'");
    view = finder.findRequiredView(source, R.id.btnMoreFunction, "field 'btnMoreFunction'");
    target.btnMoreFunction = finder.castView(view, R.id.btnMoreFunction, "field 'btnMoreFunction'");
    view = finder.findRequiredView(source, R.id.btnSendMessage, "field 'btnSendMessage'");
    target.btnSendMessage = finder.castView(view, R.id.btnSendMessage, "field 'btnSendMessage'");
    view = finder.findRequiredView(source, R.id.layoutEmojis, "field 'layoutEmojis'");
    target.layoutEmojis = finder.castView(view, R.id.layoutEmojis, "field 'layoutEmojis'");
    view = finder.findRequiredView(source, R.id.vPagerEmoji, "field 'vPagerEmoji'");
    target.vPagerEmoji = finder.castView(view, R.id.vPagerEmoji, "field 'vPagerEmoji'");
    view = finder.findRequiredView(source, R.id.layoutVoice, "field 'layoutVoice'");
    target.layoutVoice = finder.castView(view, R.id.layoutVoice, "field 'layoutVoice'");
    view = finder.findRequiredView(source, R.id.chronometer, "field 'chronometer'");
    target.chronometer = finder.castView(view, R.id.chronometer, "field 'chronometer'");
    view = finder.findRequiredView(source, R.id.btnSendVoice, "field 'btnSendVoice'");
    target.btnSendVoice = finder.castView(view, R.id.btnSendVoice, "field 'btnSendVoice'");
    view = finder.findRequiredView(source, R.id.layoutMedia, "field 'layoutMedia'");
    target.layoutMedia = finder.castView(view, R.id.layoutMedia, "field 'layoutMedia'");
    view = finder.findRequiredView(source, R.id.btnSendPhoto, "field 'btnSendPhoto'");
    target.btnSendPhoto = finder.castView(view, R.id.btnSendPhoto, "field 'btnSendPhoto'");
    view = finder.findRequiredView(source, R.id.btnCamera, "field 'btnCamera'");
    target.btnCamera = finder.castView(view, R.id.btnCamera, "field 'btnCamera'");
    view = finder.findRequiredView(source, R.id.btnSendFile, "field 'btnSendFile'");
    target.btnSendFile = finder.castView(view, R.id.btnSendFile, "field 'btnSendFile'");
    view = finder.findRequiredView(source, R.id.btnMicroVideo, "field 'btnMicroVideo'");
    target.btnMicroVideo = finder.castView(view, R.id.btnMicroVideo, "field 'btnMicroVideo'");
  }

  /**
   * Clears every field set in bind() so the activity no longer holds its widgets; after this call
   * any use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.toolbarChat = null;
    target.textChatName = null;
    target.btnDoctInfo = null;
    target.progressBarLoadMore = null;
    target.listViewMessageItems = null;
    target.btnVoice = null;
    target.editTextMessageInput = null;
    target.btnVoiceArrow = null;
    target.btnFace = null;
    target.btnMoreFunction = null;
    target.btnSendMessage = null;
    target.layoutEmojis = null;
    target.vPagerEmoji = null;
    target.layoutVoice = null;
    target.chronometer = null;
    target.btnSendVoice = null;
    target.layoutMedia = null;
    target.btnSendPhoto = null;
    target.btnCamera = null;
    target.btnSendFile = null;
    target.btnMicroVideo = null;
  }
}
