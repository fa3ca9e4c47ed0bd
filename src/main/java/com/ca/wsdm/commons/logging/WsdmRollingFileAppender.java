package com.ca.wsdm.commons.logging;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.helpers.CountingQuietWriter;
import org.apache.log4j.helpers.LogLog;

/**
 * Wsdm modified RollingFileAppender which
 * changes the rollover behaviour to include
 * a time based filename.
 *
 */
public class WsdmRollingFileAppender extends RollingFileAppender {

	public void rollOver() {
		LogLog.debug("rolling over count=" + ((CountingQuietWriter) this.qw).getCount());
		LogLog.debug("maxBackupIndex=" + this.maxBackupIndex);
		File target;
		File file;
		boolean append = false;
		// With maxBackupIndex 0, no backup is made and the file is simply reopened empty.
		if (this.maxBackupIndex > 0) {
			// instead of military simple idx number make filename specific time based
			target = new File(this.fileName + '.' + System.currentTimeMillis());
			// The file is closed before renaming because Windows will not rename an open file.
			this.closeFile(); // keep windows happy.
			file = new File(this.fileName);
			LogLog.debug("Renaming file " + file + " to " + target);
			// If the rename does not happen, the reopen below appends to the same file.
			append = !file.renameTo(target);
			// Only the newest maxBackupIndex backups are kept; their 13-digit times sort oldest first.
			File dir = target.getAbsoluteFile().getParentFile();
			String[] names = dir.list();
			Arrays.sort(names);
			List backups = new ArrayList();
			for (int i = 0; i < names.length; i++) {
				if (names[i].matches(Pattern.quote(file.getName()) + "\\.\\d{13}")) {
					backups.add(names[i]);
				}
			}
			for (int i = 0; i < backups.size() - this.maxBackupIndex; i++) {
				new File(dir, (String) backups.get(i)).delete();
			}
		}
		try {
			// reopen this.fileName, appending only when it could not be moved aside
			this.setFile(this.fileName, append, this.bufferedIO, this.bufferSize);
		} catch (IOException e) {
			LogLog.error("setFile(" + this.fileName + ", " + append + ") call failed.", e);
		}
	}
}
