/*
 * Turns the server's version-check JSON into the update library's Update object. Only the first
 * data entry is used, and the update is never forced or ignorable.
 */
package com.elsaria.mobilehosp.app;

import com.google.gson.Gson;
import com.elsaria.mobilehosp.logic.api.ResponseVersionApi;
import com.elsaria.mobilehosp.logic.model.VersionUpdateInfo;

import org.lzh.framework.updatepluginlib.base.UpdateParser;

class VersionUpdateParser extends UpdateParser {
	final ThisApp app;

	VersionUpdateParser(ThisApp app) {
		this.app = app;
	}

	@Override
	public org.lzh.framework.updatepluginlib.model.Update parse(String json) {
		// Uses a fresh Gson instead of ThisApp.gson. An empty data list makes get(0) throw, and a
		// missing data field makes getData() return null.
		VersionUpdateInfo versionUpdateInfo = new Gson().fromJson(json, ResponseVersionApi.class).getData().get(0);
		org.lzh.framework.updatepluginlib.model.Update updInfoTmp = new org.lzh.framework.updatepluginlib.model.Update();
		updInfoTmp.setUpdateUrl(versionUpdateInfo.getDownUrl());		// 下载地址
		// The server version number is narrowed with intValue() to the int version code.
		updInfoTmp.setVersionCode(versionUpdateInfo.getCurrentVersion().intValue());// 更新的版本号
		updInfoTmp.setUpdateContent(versionUpdateInfo.getUpdateLog());
		updInfoTmp.setForced(false);
		updInfoTmp.setIgnore(false);
		return updInfoTmp;
	}
}
