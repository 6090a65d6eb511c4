package app.serial;

/**
 * \file ReaderListener.java
 * \~Chinese
 *  \ingroup ic
 *  \defgroup ReaderListener ReaderListener
 *  \brief 阅读器回调接口
 */

/**
 * \brief 阅读器回调接口
 * \~Chinese
 *  \ingroup ReaderListener
 */

public interface ReaderListener {
    void onConnected();

    void onSwipeData(byte[] data);
}
