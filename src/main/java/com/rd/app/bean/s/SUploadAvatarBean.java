/*
 * Wraps an image path in a File at construction; STokenBean's constructor runs first and sets the
 * token.
 */
package com.rd.app.bean.s;

import java.io.File;

/**
 * 上传头像（account/uploadAvatar.html）
 */
public class SUploadAvatarBean extends STokenBean {

	private File avatar;// 头像图片文件

	public SUploadAvatarBean(String path) {
		avatar = new File(path);
	}

	public File getAvatar() {
		return avatar;
	}

	public void setAvatar(File avatar) {
		this.avatar = avatar;
	}
}
