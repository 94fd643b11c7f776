/*
 * Contract for a request that carries text fields and files, added by parameter name and read back
 * as maps.
 */
package com.syderix.sportunion.net;

import java.io.File;
import java.util.Map;

/**
 * 混合上传，有string和文件
 */
public interface MultiPartRequest {
  void addStringUpload(String param, String content);

  void addFileUpload(String param, File file);

  Map<String, String> getStringUploads();

  Map<String, File> getFileUploads();
}
