/*
 * Declares reads over a buffered byte source on top of DataSource and ReadableByteChannel. These
 * are typed numeric reads, string and UTF-8 line reads, skip, require, option selection and an
 * InputStream view.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;

public interface BufferedSource extends DataSource, ReadableByteChannel {
   ByteString readByteString(long byteCount);

   /**
    * Of these methods, only the decimal, line and limited UTF-8 reads declare EOFException.
    */
   long readDecimalLong() throws EOFException;

   String readString(Charset charset);

   byte readByte();

   int readInt();

   short readShort();

   String readUtf8Line() throws EOFException;

   String readUtf8(long limit) throws EOFException;

   InputStream inputStream();

   void skip(long byteCount);

   void require(long byteCount);

   int select(SelectOptions options);
}
