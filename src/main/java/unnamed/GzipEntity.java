/*
 * Wraps an HTTP entity so its body is read through gzip decompression.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

class GzipEntity extends HttpEntityWrapper {
	public GzipEntity(HttpEntity wrapped) {
		super(wrapped);
	}

	@Override
	public InputStream getContent() throws IOException {
		// Each call opens a new GZIPInputStream over the wrapped entity's content stream.
		return new GZIPInputStream(this.wrappedEntity.getContent());
	}

	// the decompressed length is not known in advance
	@Override
	public long getContentLength() {
		return -1L;
	}
}
