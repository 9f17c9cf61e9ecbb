package app.service;

import java.io.IOException;
import java.io.InputStream;

/**
 * AppAssets文件打开接口
 */
public interface AssetOpener {

    /**
     * 打开指定AppAssets文件
     *
     * @param fileName 文件名
     * @return 输入流
     * @throws IOException 打开失败
     */
    InputStream open(String fileName) throws IOException;

}
