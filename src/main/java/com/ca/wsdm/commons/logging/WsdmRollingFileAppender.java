package com.ca.wsdm.commons.logging;

import java.io.File;
import java.io.IOException;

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
		// With maxBackupIndex 0, no backup is made and the file is simply reopened empty.
		if (this.maxBackupIndex > 0) {
			// instead of military simple idx number make filename specific time based
			target = new File(this.fileName + '.' + System.currentTimeMillis());
			// The file is closed before renaming because Windows will not rename an open file.
			this.closeFile(); // keep windows happy.
			file = new File(this.fileName);
			LogLog.debug("Renaming file " + file + " to " + target);
			// renameTo signals failure only through its return value. If the rename does not
			// happen, the reopen below with append=false starts the same file over.
			file.renameTo(target);
		}
		try {
			// reopen this.fileName without appending
			this.setFile(this.fileName, false, this.bufferedIO, this.bufferSize);
		} catch (IOException e) {
			LogLog.error("setFile(" + this.fileName + ", false) call failed.", e);
		}
	}
}
