/*
 * Concrete file store that hands its file to FileStoreBase and adds nothing of its own.
 */
package unnamed;

import java.io.File;

public class FileStore extends FileStoreBase {
	public FileStore(File file) {
		super(file);
	}
}
