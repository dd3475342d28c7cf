/*
 * Splits a PST mailbox file into new PST files in four ways: by output file size, by delivery-date
 * ranges, by chosen senders, or by chosen folders. Two further threads prepare the sender and
 * folder splits: one lists each distinct sender in a table, and one builds a checkable folder
 * tree. Each split thread disables its controls on p, opens the source file and creates a numbered
 * output folder. It then walks the source folders recursively through a matching helper that
 * copies messages into output stores, and finally closes files, re-enables the controls and shows
 * a result dialog. The helpers share the current output store in splitpst, its file in filechk and
 * the running copy count in mailcounter, and they read the stop, demo and duplicate settings from
 * p. The folder split reads its source path from the tree root that the tree-building thread sets,
 * so that thread must run first.
 */
import com.aspose.email.FolderInfo;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

class SplitClass {
	/**
	 * Running count of messages copied (or, in the sender trace, visited) across a whole run; each
	 * thread resets it to zero, and both the percentage shown and the final log line read it.
	 */
	long mailcounter = 0;
	PstSplitMain p;
	/**
	 * File of the output PST being written, or of the folder directory in the per-folder split;
	 * the size split reads its length to decide when to start a new part.
	 */
	File filechk;
	/**
	 * Output store that every copy helper writes into; helpers read this field each time they add
	 * a message, and the size split replaces it part way through a traversal.
	 */
	PersonalStorage splitpst;
	/**
	 * Per-message test results for the date and sender splits; they are set to false before each
	 * message is tested.
	 */
	boolean datevalidflag = false;
	boolean emailvalidflag = false;
	/**
	 * MD5 keys of sender address plus name already put in the sender table, so each pair is listed
	 * once per trace.
	 */
	HashSet<String> emailhashset = new HashSet<String>();
	/**
	 * root is the folder tree's top node, holding the source file path; lastNode is the node that
	 * getTree and search leave for the next child to attach to.
	 */
	DefaultMutableTreeNode lastNode, root;
	DefaultTreeModel model;
	/**
	 * Tree labels in the order the tree thread produces them, parents before children; getTree
	 * needs that order so that a parent node exists before its child is added.
	 */
	ArrayList<String> treepathslist = new ArrayList<String>();
	Object currentFolder;

	SplitClass(PstSplitMain p) {
		this.p = p;
	}

	long messageCount = 0;
	/*
	 * 
	 * Threads
	 */
	void splitBySize() {
		// Each entry method starts a new worker thread and returns at once; the thread's run
		// disables the controls that start it until it finishes.
		SplitBySizeThread obj = new SplitBySizeThread();
		obj.start();
	}

	void splitByDate() {
		SplitByDateThread obj = new SplitByDateThread();
		obj.start();
	}

	void emailtrace() {
		EmailTracingThread obj = new EmailTracingThread();
		obj.start();
	}

	void splitByEmail() {
		ByEmailSplitThread obj = new ByEmailSplitThread();
		obj.start();
	}

	void addTree() {
		AddTreeThread obj = new AddTreeThread();
		obj.start();
	}

	void splitByFolder() {
		ByFolderSplit obj = new ByFolderSplit();
		obj.start();
	}

	/*
	 * 
	 * By size Split
	 */
	class SplitBySizeThread extends Thread {

		public void run() {
			/*
			 * 
			 * UI Changes on Run
			 */
			mailcounter = 0;
			// The duplicate set is emptied along with the counters, so keys and totals from an
			// earlier run do not carry over into this one.
			p.DuplicateMailSet.clear();
			p.bySizeDupicateMailCheckBox.setEnabled(false);
			p.bysizepstfilescomboBox.setEnabled(false);
			p.spinner.setEnabled(false);
			p.bysizesplitcomboBox.setEnabled(false);
			p.bysizebrowseButton.setEnabled(false);
			p.bysizetempbutton.setEnabled(false);

			// The bar is indeterminate while the source is opened and counted, then switches to a
			// percentage once copying starts.
			p.bysizeprogressBar.setValue(0);
			p.bysizeprogressBar.setVisible(true);
			p.bysizeprogressBar.setIndeterminate(true);
			p.bysizeprogressBar.setString("Loading...");

			p.Totalmailcount = 0;
			// The source path is the selected combo item; a missing file takes the else branch
			// below, which shows an error and sets failed.
			int selecteditem = p.bysizepstfilescomboBox.getSelectedIndex();
			String sourceFileName = p.bysizepstfilescomboBox.getItemAt(selecteditem);
			p.bysizefilenamelabel.setVisible(true);
			p.bysizefilenamelabel.setText("");
			p.bysizefolderprocessinglabel.setText("");
			p.bysizestopButton.setVisible(true);
			p.bysizefilenamelabel.setText("File Processing : " + sourceFileName);
			boolean failed = false;
			File file = new File(sourceFileName);
			if (file.exists()) {

				try {
					PersonalStorage pst = PersonalStorage.fromFile(sourceFileName);

					p.logger.info("File Saving :" + sourceFileName + System.lineSeparator());

					FolderInfo rootfolder = pst.getRootFolder();
					// mailCount fills p.Totalmailcount first, because the percentage in the copy
					// loop divides by it; the store is then closed and opened again below for the
					// copy pass.
					mailCount(rootfolder, pst);
					pst.dispose();

					File dir = new File(sourceFileName);
					String filename = dir.getName();
					// Drops the last four characters of the name, so archive.pst leaves archive,
					// and the output folder becomes destination/archive_splitbysize.
					filename = filename.substring(0, filename.length() - 4);
					filename = p.bysizeDestinationtextField.getText() + File.separator + filename + "_splitbysize";
					dir = new File(filename);
					int c = 0;
					// If that folder exists, numbers are appended until a name is free: with
					// archive_splitbysize and archive_splitbysize1 present, c ends at 2 and
					// archive_splitbysize2 is used.
					if (dir.exists()) {
						while (dir.exists()) {

							c++;
							dir = new File(filename + c);
						}

						filename = filename + c;
					}
					new File(filename).mkdirs();
					long count = 0;

					// The first part is spiltpstPart0.pst; if that name is taken, count rises to
					// the first free part number.
					filechk = new File(filename + File.separator + "spiltpstPart" + count + ".pst");
					if (filechk.exists()) {

						while (filechk.exists()) {

							count++;
							filechk = new File(filename + File.separator + "spiltpstPart" + count + ".pst");
						}

					}
					p.bysizeprogressBar.setIndeterminate(false);
					p.bysizeprogressBar.setString("");
					p.bysizefolderprocessinglabel.setVisible(true);

					/*
					 * 
					 * Creation of output pst file
					 * 
					 */

					try {
						// Creates the first output part and adds each standard folder through
						// createPredefinedFolder, with its own type code, only when no subfolder
						// of that name exists yet.
						splitpst = PersonalStorage.create(filechk.getPath(), 0);

						if (splitpst.getRootFolder().getSubFolder("Inbox") == null) {
							splitpst.createPredefinedFolder("Inbox", 0);
						}

						if (splitpst.getRootFolder().getSubFolder("Contacts") == null) {
							splitpst.createPredefinedFolder("Contacts", 5);
						}
						if (splitpst.getRootFolder().getSubFolder("Drafts") == null) {
							splitpst.createPredefinedFolder("Drafts", 6);
						}
						if (splitpst.getRootFolder().getSubFolder("Journal") == null) {
							splitpst.createPredefinedFolder("Journal", 7);
						}
						if (splitpst.getRootFolder().getSubFolder("Notes") == null) {
							splitpst.createPredefinedFolder("Notes", 8);
						}
						if (splitpst.getRootFolder().getSubFolder("Outbox") == null) {
							splitpst.createPredefinedFolder("Outbox", 2);
						}
						if (splitpst.getRootFolder().getSubFolder("Sent Items") == null) {
							splitpst.createPredefinedFolder("Sent Items", 3);
						}
						if (splitpst.getRootFolder().getSubFolder("Tasks") == null) {
							splitpst.createPredefinedFolder("Tasks", 9);
						}
						if (splitpst.getRootFolder().getSubFolder("Calendar") == null) {
							splitpst.createPredefinedFolder("Calendar", 4);
						}
						if (splitpst.getRootFolder().getSubFolder("Deleted Items") == null) {
							splitpst.createPredefinedFolder("Deleted Items", 1);
						}

					} catch (Exception ep) {

						p.logger.warning("File not created :" + ep.getMessage() + System.lineSeparator()
								+ "-------------------!!*****!!----------------------");
						// Rethrowing hands the failure to the outer handler, which shows the file
						// error dialog and marks the run as failed.
						throw ep;
					}
					// Displaying Folders from Root
					pst = PersonalStorage.fromFile(sourceFileName);
					// The source is reopened for the copy pass, and the recursive walk starts at
					// its root with the output folder path it needs for new parts.
					FolderInfo folderInfo = pst.getRootFolder();
					bysizedisplayFolderContents(folderInfo, pst, filename);
					pst.dispose();

				} catch (Exception ep) {
					p.logger.warning("File not found: " + ep.getMessage() + System.lineSeparator()
							+ "-------------------!!*****!!----------------------");
					// Any exception from opening, counting, creating or copying ends up here;
					// failed keeps the success dialog below from showing.
					JOptionPane.showMessageDialog(p, "File is in use or File is missing!!", p.messageboxtitle,
							JOptionPane.ERROR_MESSAGE, p.showmessageIcon);
					failed = true;

				} catch (OutOfMemoryError ep) {
					// Out-of-memory errors are logged, and the run then goes on to the cleanup
					// below.
					p.logger.warning(
							"Memory Error : " + ep.getMessage() + System.lineSeparator()
									+ "-----------------------------------------");

				}
			} else {
				p.logger.warning("File not found: Location: " + file.getAbsolutePath() + System.lineSeparator()
						+ "-------------------!!*****!!----------------------");
				JOptionPane.showMessageDialog(p, "File not found!!", p.messageboxtitle, JOptionPane.ERROR_MESSAGE,
						p.showmessageIcon);
				failed = true;

			}

			// Used for closing pst is use after splitting is completed
			if (splitpst != null)
				splitpst.dispose();

			// The cleanup below runs on every path: after success, after a failure and after a
			// stop request.
			p.bysizefolderprocessinglabel.setVisible(false);
			p.bysizefilenamelabel.setText("");
			p.bysizefolderprocessinglabel.setText("");
			p.bysizefilenamelabel.setVisible(false);
			p.bysizeprogressBar.setVisible(false);
			p.bysizestopButton.setVisible(false);
			// Clearing p.stop lets the next run proceed; if it stayed true, every loop that checks
			// it would break at once.
			p.stop = false;

			// Setting UI to normal after completion
			p.bySizeDupicateMailCheckBox.setEnabled(true);
			p.bysizepstfilescomboBox.setEnabled(true);
			p.spinner.setEnabled(true);
			p.bysizesplitcomboBox.setEnabled(true);
			p.bysizebrowseButton.setEnabled(true);
			p.bysizetempbutton.setEnabled(true);

			// final Logger Information after split is complete
			p.logger.info("Total no. of mails saved = " + mailcounter + System.lineSeparator() + "Location = "
					+ p.bysizeDestinationtextField.getText() + System.lineSeparator()
					+ "-------------------!!*****!!----------------------");

			// JOption Pane
			if (!failed)
				JOptionPane.showMessageDialog(p,
						"Pst files successfully saved on " + p.bysizeDestinationtextField.getText(), p.messageboxtitle,
						JOptionPane.INFORMATION_MESSAGE, p.checkIcon);

		}

	}

	/*
	 * 
	 * Displaying folder Contents
	 * 
	 */

	private void bysizedisplayFolderContents(FolderInfo folderInfo, PersonalStorage pst, String filename) {

		// Copies one source folder's messages into the current output part, starting a new part
		// when the size test trips, then recurses into the subfolders with the same source store
		// and output folder path.
		MessageInfoCollection coll = folderInfo.getContents();

		String folderPathstr = folderInfo.retrieveFullPath();
		p.logger.info("Folder Saving :" + folderPathstr + System.lineSeparator());

		FolderInfo splitrootfolder = null;
		// The set is cleared for every folder, so with the duplicate box checked a message is
		// skipped only when an identical one was already copied from the same folder.
		p.DuplicateMailSet.clear();
		// Part number used when a new part is needed; it restarts at 0 on each call, and the
		// existence loop below moves it past parts already written.
		long count = 0;

		// Path segments equal to the source root's display name are skipped when the path is
		// rebuilt, so messages in the source root land in the output root.
		String Rootfolder = pst.getRootFolder().getDisplayName();
		if (folderPathstr.equals(Rootfolder)) {
			splitrootfolder = splitpst.getRootFolder();
		}

		int collsize = coll.size();
		int counter = 0;
		for (int i = 0; i < collsize; i++) {

			// This reads as (i == 25 && p.demo) || p.stop: in demo mode at most 25 messages per
			// folder are handled, and a stop request ends the folder at once.
			if (i == 25 && p.demo || p.stop) {
				break;
			}

			try {
				MessageInfo msgInfo = coll.get(i);
				MapiMessage mapi = pst.extractMessage(msgInfo);

				// The message is saved to a fixed temporary file in the chosen temp directory only
				// to measure its size; every message uses the same path.
				mapi.saveAsTemplate(p.bysizetemptextField.getText() + File.separator + "tempmsg.msg");
				File tempfile = new File(p.bysizetemptextField.getText() + File.separator + "tempmsg.msg");

				// Size test: the current part's length on disk plus this message's saved size.
				// With a part at 9,990,000 bytes, a 20,000-byte message and p.maxsize of
				// 10,000,000, the sum is 10,010,000, so a new part is started after this message
				// is added.
				long currentsize = filechk.length() + tempfile.length();

				// The full path joins folder names with a backslash, and Matcher.quoteReplacement
				// makes "\" into "\\", which as a regex matches one backslash. For example,
				// "Top\Inbox" splits into "Top" and "Inbox".
				String[] paths = (folderPathstr.split(Matcher.quoteReplacement("\\")));

				// Creating Folders in Output Pst and Telling the folder is
				// processing

				splitrootfolder = splitpst.getRootFolder();
				// Walks down from the output root, creating each segment or reusing it; with
				// source root Root and path Root\Inbox\Work, the message ends up in Inbox\Work of
				// the output.
				for (String folder : paths) {

					if (!folder.equals(Rootfolder)) {
						try {

							splitrootfolder = createFolder(splitrootfolder, folder);
						} catch (Exception ep) {
							// When creating the subfolder throws, the subfolder of that name is
							// looked up instead; that is how a folder made for an earlier message
							// is reused.
							splitrootfolder = splitrootfolder.getSubFolder(folder);

						}

					}

				}

				// With duplicate removal on, distribution lists, contacts and appointments are
				// always copied; any other item is copied only when its MD5 key from
				// p.DuplicateMails is new to the set.
				if (p.bySizeDupicateMailCheckBox.isSelected()) {
					if (msgInfo.getMessageClass().equals("IPM.DistList")
							|| msgInfo.getMessageClass().equals("IPM.Contact")
							|| msgInfo.getMessageClass().equals("IPM.Appointment")) {

						splitrootfolder.addMessage(mapi);
						mailcounter++;

						counter++;

					} else {
						// HashSet.add returns false for a key already present, so a second message
						// with the same key is neither copied nor counted.
						if (p.DuplicateMailSet.add(p.getMd5(p.DuplicateMails(mapi)))) {

							splitrootfolder.addMessage(mapi);
							mailcounter++;

							counter++;
						}

					}

				} else {
					splitrootfolder.addMessage(mapi);
					mailcounter++;

					counter++;
				}

				// The test uses the size measured before the add, so the message that crosses the
				// limit still goes into the old part and the next message opens the new one.
				if (currentsize > p.maxsize) {

					// The full part is closed before the next one is created; from here on, every
					// helper writes into the new splitpst.
					splitpst.dispose();

					// Because count restarts at 0 in each folder's call, this loop steps over the
					// parts already made for earlier folders to reach a free number.
					filechk = new File(filename + File.separator + "spiltpstPart" + count + ".pst");
					if (filechk.exists()) {
						while (filechk.exists()) {

							count++;
							filechk = new File(filename + File.separator + "spiltpstPart" + count + ".pst");
						}

					}

					try {
						// The new part gets the same standard folders as the first; a failure here
						// is logged and the message loop goes on.
						splitpst = PersonalStorage.create(filechk.getPath(), 0);

						if (splitpst.getRootFolder().getSubFolder("Inbox") == null) {
							splitpst.createPredefinedFolder("Inbox", 0);
						}

						if (splitpst.getRootFolder().getSubFolder("Contacts") == null) {
							splitpst.createPredefinedFolder("Contacts", 5);
						}
						if (splitpst.getRootFolder().getSubFolder("Drafts") == null) {
							splitpst.createPredefinedFolder("Drafts", 6);
						}
						if (splitpst.getRootFolder().getSubFolder("Journal") == null) {
							splitpst.createPredefinedFolder("Journal", 7);
						}
						if (splitpst.getRootFolder().getSubFolder("Notes") == null) {
							splitpst.createPredefinedFolder("Notes", 8);
						}
						if (splitpst.getRootFolder().getSubFolder("Outbox") == null) {
							splitpst.createPredefinedFolder("Outbox", 2);
						}
						if (splitpst.getRootFolder().getSubFolder("Sent Items") == null) {
							splitpst.createPredefinedFolder("Sent Items", 3);
						}
						if (splitpst.getRootFolder().getSubFolder("Tasks") == null) {
							splitpst.createPredefinedFolder("Tasks", 9);
						}
						if (splitpst.getRootFolder().getSubFolder("Calendar") == null) {
							splitpst.createPredefinedFolder("Calendar", 4);
						}
						if (splitpst.getRootFolder().getSubFolder("Deleted Items") == null) {
							splitpst.createPredefinedFolder("Deleted Items", 1);
						}

					} catch (Exception ep) {
						p.logger.info("File not created : " + ep.getMessage() + System.lineSeparator());

					}

				}

			} catch (Exception ep) {
				// A message that fails to extract or copy is logged and skipped, and the loop
				// moves on to the next index.
				p.logger.warning("Error : " + ep.getMessage() + System.lineSeparator());

			} catch (OutOfMemoryError ep) {
				p.logger.warning("Memory Error : " + ep.getMessage() + System.lineSeparator());

			}

			// The label shows the zero-based index of the message just handled.
			p.bysizefolderprocessinglabel
					.setText("Folder Processing : " + folderInfo.getDisplayName() + "  (" + i + ")");

			// Percentage of all messages in the source: with 150 copied out of 600, val is 15000 /
			// 600 = 25. The product is computed in long, since mailcounter is long.
			int val = (int) ((mailcounter * 100) / p.Totalmailcount);
			p.bysizeprogressBar.setString(val + "%");

			p.bysizeprogressBar.setValue(val);
		}

		// counter holds only the messages copied from this folder, so skipped duplicates or
		// failures show as a shortfall, such as 18/20.
		p.logger.info("Mails Saved :" + counter + "/" + collsize + System.lineSeparator());

		// Subfolders are visited depth-first after the folder's own messages; a stop request ends
		// the loop over the remaining siblings.
		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				if (p.stop) {
					break;
				}
				FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				bysizedisplayFolderContents(subfolderInfo, pst, filename);
			}
		}
	}

	/**
	 * Adds a subfolder and returns it by name. Callers wrap this call in a try block and, on any
	 * exception, fetch the existing subfolder of that name instead.
	 */
	FolderInfo createFolder(FolderInfo Folder, String newFolder) {

		Folder.addSubFolder(newFolder);
		return Folder.getSubFolder(newFolder);

	}

	/**
	 * Splits a path into its name elements using the platform's own path parsing; where slashes
	 * are the separator, a/b/c gives a, b and c. A leading root is not among the elements.
	 */
	String[] splitPath(String pathString) {
		Path path = Paths.get(pathString);
		return StreamSupport.stream(path.spliterator(), false).map(Path::toString).toArray(String[]::new);
	}

	/**
	 * Adds each folder's message count to p.Totalmailcount, depth-first, for the percentage shown
	 * while copying; callers set the total to zero first, and a stop request cuts the count short.
	 */
	private void mailCount(FolderInfo folderInfo, PersonalStorage pst) {

		p.Totalmailcount = p.Totalmailcount + folderInfo.getContentCount();

		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				if (p.stop) {
					break;
				}
				FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				mailCount(subfolderInfo, pst);
			}
		}

	}

	/*
	 * 
	 * Split By Size Completed.
	 */

	/*
	 * 
	 * Split By Date
	 * 
	 */
	class SplitByDateThread extends Thread {
		public void run() {
			// Closes any output store left open from an earlier run before this one begins.
			if (splitpst != null)
				splitpst.dispose();
			// The total, the copy counter and the duplicate set all start empty for this run.
			p.Totalmailcount = 0;
			mailcounter = 0;
			p.DuplicateMailSet.clear();
			// Setting UI when not in run.
			p.byDateDupicateMailCheckBox.setEnabled(false);
			p.bydatecomboBox.setEnabled(false);
			p.fromdateChooser.setEnabled(false);
			p.todateChooser.setEnabled(false);
			p.bydateadddatebutton.setEnabled(false);
			p.bydatedeletedatebutton.setEnabled(false);
			p.bydatebrowseButton.setEnabled(false);

			p.bydatesinglepstRadioButton.setEnabled(false);
			p.bydatemultiplepstRadioButton.setEnabled(false);

			p.bydateprogressBar.setValue(0);

			p.bydateprogressBar.setVisible(true);

			p.bydatefolderprocessinglabel.setText("");
			p.bydateprogressBar.setIndeterminate(true);
			p.bydateprogressBar.setString("Loading...");

			int selecteditem = p.bydatecomboBox.getSelectedIndex();
			String sourceFileName = p.bydatecomboBox.getItemAt(selecteditem);

			boolean failed = false;
			File file = new File(sourceFileName);
			if (file.exists()) {

				try {
					p.logger.info("File Saving :" + sourceFileName + System.lineSeparator());

					PersonalStorage pst = PersonalStorage.fromFile(file.getAbsolutePath());
					FolderInfo rootfolder = pst.getRootFolder();
					// The total is counted here, but the date helpers base their bar on each
					// folder's own message index, not on this total.
					mailCount(rootfolder, pst);
					System.out.println(p.Totalmailcount);
					pst.dispose();
					File dir = new File(sourceFileName);
					String filename = dir.getName();
					// The output folder is destination/name_splitbydate, numbered the same way as
					// in the size split when that folder already exists.
					filename = filename.substring(0, filename.length() - 4);

					filename = p.bydateDestinationtextfield.getText() + File.separator + filename + "_splitbydate";
					dir = new File(filename);
					int c = 0;
					if (dir.exists()) {
						while (dir.exists()) {
							c++;
							dir = new File(filename + c);
						}

						filename = filename + c;
					}

					new File(filename).mkdirs();
					long count = 0;

					// Finds the first free spiltbydatepstPartN.pst name; the multiple mode repeats
					// this search once for each range.
					filechk = new File(filename + File.separator + "spiltbydatepstPart" + count + ".pst");
					if (filechk.exists()) {

						while (filechk.exists()) {

							count++;
							filechk = new File(filename + File.separator + "spiltbydatepstPart" + count + ".pst");
						}

					}
					p.bydateprogressBar.setIndeterminate(false);
					p.bydateprogressBar.setString("");
					p.bydatefolderprocessinglabel.setVisible(true);
					p.bydatestopbutton.setVisible(true);

					/*
					 * 
					 * 
					 * Single Pst
					 * 
					 */

					if (p.bydatesinglepstRadioButton.isSelected()) {
						// Single mode: one output store receives every message that falls inside
						// any of the ranges.
						try {
							splitpst = PersonalStorage.create(filechk.getPath(), 0);

							if (splitpst.getRootFolder().getSubFolder("Inbox") == null) {
								splitpst.createPredefinedFolder("Inbox", 0);
							}

							if (splitpst.getRootFolder().getSubFolder("Contacts") == null) {
								splitpst.createPredefinedFolder("Contacts", 5);
							}
							if (splitpst.getRootFolder().getSubFolder("Drafts") == null) {
								splitpst.createPredefinedFolder("Drafts", 6);
							}
							if (splitpst.getRootFolder().getSubFolder("Journal") == null) {
								splitpst.createPredefinedFolder("Journal", 7);
							}
							if (splitpst.getRootFolder().getSubFolder("Notes") == null) {
								splitpst.createPredefinedFolder("Notes", 8);
							}
							if (splitpst.getRootFolder().getSubFolder("Outbox") == null) {
								splitpst.createPredefinedFolder("Outbox", 2);
							}
							if (splitpst.getRootFolder().getSubFolder("Sent Items") == null) {
								splitpst.createPredefinedFolder("Sent Items", 3);
							}
							if (splitpst.getRootFolder().getSubFolder("Tasks") == null) {
								splitpst.createPredefinedFolder("Tasks", 9);
							}
							if (splitpst.getRootFolder().getSubFolder("Calendar") == null) {
								splitpst.createPredefinedFolder("Calendar", 4);
							}
							if (splitpst.getRootFolder().getSubFolder("Deleted Items") == null) {
								splitpst.createPredefinedFolder("Deleted Items", 1);
							}

						} catch (Exception ep) {
							p.logger.info("File not created!!" + ep.getMessage() + System.lineSeparator());
							// Rethrown so that the outer handler reports the failure and sets
							// failed.
							throw ep;
						}
						pst = PersonalStorage.fromFile(sourceFileName);
						FolderInfo folderInfo = pst.getRootFolder();
						// Walks the source from its root, testing each message against all ranges.
						bydatedisplayFolderContents(folderInfo, pst, filename);
						pst.dispose();

					}

					/*
					 * 
					 * Multiple Pst
					 */
					else if (p.bydatemultiplepstRadioButton.isSelected()) {

						// Multiple mode: the source stays open while one output store per range is
						// written.
						pst = PersonalStorage.fromFile(sourceFileName);

						FolderInfo folderInfo = pst.getRootFolder();

						// fromList and toList are paired by index, so range k runs from
						// fromList.get(k) to toList.get(k); each range walks the whole source tree
						// again.
						for (int k = 0; k < p.fromList.size(); k++) {
							if (p.stop) {
								break;
							}

							p.bydateprogressBar.setValue(0);

							p.bydateprogressBar.setString("");
							p.bydatefolderprocessinglabel.setText("");
							// count is not reset between ranges, so each range takes the next free
							// part number: in a new folder, ranges 0 and 1 write
							// spiltbydatepstPart0.pst and spiltbydatepstPart1.pst.
							filechk = new File(filename + File.separator + "spiltbydatepstPart" + count + ".pst");
							if (filechk.exists()) {

								while (filechk.exists()) {

									count++;
									filechk = new File(
											filename + File.separator + "spiltbydatepstPart" + count + ".pst");
								}

							}

							try {
								splitpst = PersonalStorage.create(filechk.getPath(), 0);

								if (splitpst.getRootFolder().getSubFolder("Inbox") == null) {
									splitpst.createPredefinedFolder("Inbox", 0);
								}

								if (splitpst.getRootFolder().getSubFolder("Contacts") == null) {
									splitpst.createPredefinedFolder("Contacts", 5);
								}
								if (splitpst.getRootFolder().getSubFolder("Drafts") == null) {
									splitpst.createPredefinedFolder("Drafts", 6);
								}
								if (splitpst.getRootFolder().getSubFolder("Journal") == null) {
									splitpst.createPredefinedFolder("Journal", 7);
								}
								if (splitpst.getRootFolder().getSubFolder("Notes") == null) {
									splitpst.createPredefinedFolder("Notes", 8);
								}
								if (splitpst.getRootFolder().getSubFolder("Outbox") == null) {
									splitpst.createPredefinedFolder("Outbox", 2);
								}
								if (splitpst.getRootFolder().getSubFolder("Sent Items") == null) {
									splitpst.createPredefinedFolder("Sent Items", 3);
								}
								if (splitpst.getRootFolder().getSubFolder("Tasks") == null) {
									splitpst.createPredefinedFolder("Tasks", 9);
								}
								if (splitpst.getRootFolder().getSubFolder("Calendar") == null) {
									splitpst.createPredefinedFolder("Calendar", 4);
								}
								if (splitpst.getRootFolder().getSubFolder("Deleted Items") == null) {
									splitpst.createPredefinedFolder("Deleted Items", 1);
								}

							} catch (Exception ep) {

								p.logger.info("File not created :Location: " + ep.getMessage() + System.lineSeparator());
								throw ep;
							}

							// Displaying Folders from Root

							bydateMultipstdisplayFolderContents(folderInfo, pst, filename, p.fromList.get(k),
									p.toList.get(k));

							// Each range's store is closed before the next range creates its own.
							if (splitpst != null)
								splitpst.dispose();

						}
						pst.dispose();
					}

				} catch (Exception ep) {
					// Failures in opening, creating or copying, including a rethrown creation
					// failure, end here; failed suppresses the success dialog.
					p.logger.info("File not found: " + ep.getMessage() + System.lineSeparator()
							+ "-------------------!!*****!!----------------------");
					JOptionPane.showMessageDialog(p, "File is in use or File is missing", p.messageboxtitle,
							JOptionPane.ERROR_MESSAGE, p.showmessageIcon);
					failed = true;

				} catch (OutOfMemoryError ep) {
					p.logger.warning(
							"Memory Error : " + ep.getMessage() + System.lineSeparator()
									+ "-----------------------------------------");

				}
			} else {
				p.logger.info("File not found: Location: " + file.getAbsolutePath() + System.lineSeparator()
						+ "-------------------!!*****!!----------------------");
				JOptionPane.showMessageDialog(p, "File not found!!", p.messageboxtitle, JOptionPane.ERROR_MESSAGE,
						p.showmessageIcon);
				failed = true;

			}
			// Cleared on every path, as in the size split, before the controls are turned back on.
			p.stop = false;
			if (splitpst != null)
				splitpst.dispose();

			p.bydateprogressBar.setVisible(false);
			p.bydatefolderprocessinglabel.setVisible(false);
			p.bydatestopbutton.setVisible(false);
			p.bydatefolderprocessinglabel.setText("");

			p.byDateDupicateMailCheckBox.setEnabled(true);
			p.bydatecomboBox.setEnabled(true);
			p.fromdateChooser.setEnabled(true);
			p.todateChooser.setEnabled(true);
			p.bydateadddatebutton.setEnabled(true);
			p.bydatedeletedatebutton.setEnabled(true);
			p.bydatebrowseButton.setEnabled(true);

			p.bydatesinglepstRadioButton.setEnabled(true);
			p.bydatemultiplepstRadioButton.setEnabled(true);

			// final Logger Information after split is complete
			p.logger.info("Total no. of mails saved = " + mailcounter + System.lineSeparator() + "Location = "
					+ p.bydateDestinationtextfield.getText() + System.lineSeparator()
					+ "-------------------!!*****!!----------------------");

			// JOption Pane
			if (!failed)
				JOptionPane.showMessageDialog(p, "Pst files successfully saved On " + p.bydateDestinationtextfield.getText(),
						p.messageboxtitle, JOptionPane.INFORMATION_MESSAGE, p.checkIcon);

		}
	}

	/*
	 * 
	 * Display Folder Contents for Single Pst
	 */

	private void bydatedisplayFolderContents(FolderInfo folderInfo, PersonalStorage pst, String filename) {
		// Copies each message of this folder whose delivery time lies inside any range into the
		// single output store, then recurses; output folders are created only for source folders
		// holding at least one such message.
		p.DuplicateMailSet.clear();
		MessageInfoCollection coll = folderInfo.getContents();

		p.bydatefolderprocessinglabel.setText("Folder Processing : " + folderInfo.getDisplayName());

		String folderPathstr = folderInfo.retrieveFullPath();

		p.logger.info("Folder Saving :" + folderPathstr + System.lineSeparator());

		FolderInfo splitrootfolder = null;
		String Rootfolder = pst.getRootFolder().getDisplayName();

		if (folderPathstr.equals(Rootfolder)) {
			splitrootfolder = splitpst.getRootFolder();
		}

		int collsize = coll.size();

		int counter = 0;

		for (int i = 0; i < collsize; i++) {
			// Same demo cap of 25 messages per folder and the same stop check as in the size
			// split.
			if (i == 25 && p.demo || p.stop)
				break;

			try {
				MessageInfo msgInfo = coll.get(i);
				MapiMessage mapi = pst.extractMessage(msgInfo);

				// A message passes if any range holds its delivery time strictly between from and
				// to. A message stamped exactly on a bound, or with no delivery time, is excluded.
				// The loop stops at the first matching range.
				datevalidflag = false;
				for (int k = 0; k < p.fromList.size(); k++) {

					if (mapi.getDeliveryTime() != null) {

						if (mapi.getDeliveryTime().after(p.fromList.get(k))
								&& mapi.getDeliveryTime().before(p.toList.get(k))) {

							datevalidflag = true;
							break;
						} else {

							datevalidflag = false;
						}
					}

				}

				if (datevalidflag) {

					String[] paths = (folderPathstr.split(Matcher.quoteReplacement("\\"))); // to
																										// Create
																										// folders
																										// only
																										// within
																										// date(from
																										// ui)
					// Creating Folders in Output Pst and Telling the folder is
					// processing

					splitrootfolder = splitpst.getRootFolder();
					// Walks from the output root, creating or reusing each segment and skipping
					// the source root's name, so the folder layout of the source is kept.
					for (String folder : paths) {

						if (!folder.equals(Rootfolder)) {
							try {
								splitrootfolder = createFolder(splitrootfolder, folder);

							} catch (Exception ep) {
								splitrootfolder = splitrootfolder.getSubFolder(folder);

							}

						}

					}

					// Same duplicate rule as the size split; the set is cleared per folder, so
					// only repeats within one folder are dropped.
					if (p.byDateDupicateMailCheckBox.isSelected()) {
						if (msgInfo.getMessageClass().equals("IPM.DistList")
								|| msgInfo.getMessageClass().equals("IPM.Contact")
								|| msgInfo.getMessageClass().equals("IPM.Appointment")) {

							splitrootfolder.addMessage(mapi);
							mailcounter++;

							counter++;

						} else {
							if (p.DuplicateMailSet.add(p.getMd5(p.DuplicateMails(mapi)))) {

								splitrootfolder.addMessage(mapi);
								mailcounter++;

								counter++;
							}

						}

					} else {
						splitrootfolder.addMessage(mapi);
						mailcounter++;

						counter++;
					}

				}

			} catch (Exception ep) {
				// A failure on one message is logged, and the loop continues with the next
				// message.
				p.logger.warning("Error : " + ep.getMessage() + System.lineSeparator());

			} catch (OutOfMemoryError ep) {
				p.logger.warning("Memory Error : " + ep.getMessage() + System.lineSeparator());

			}

			p.bydatefolderprocessinglabel.setText("Folder Processing : " + folderInfo.getDisplayName() + "  (" + i + ")");

			// Progress is per folder: with 200 messages, index 49 gives 4900 / 200 = 24 percent.
			// The bar restarts for every folder and never reaches 100 inside one.
			int val = (i * 100) / collsize;
			p.bydateprogressBar.setString(val + "%");

			p.bydateprogressBar.setValue(val);

		}

		p.logger.info("Mails Saved :" + counter + "/" + collsize + System.lineSeparator());

		// Subfolders follow depth-first, each with its own cleared duplicate set.
		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				if (p.stop) {
					break;
				}
				FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				bydatedisplayFolderContents(subfolderInfo, pst, filename);
			}
		}

	}

	/*
	 * 
	 * Display folder contents for separate range of dates
	 */
	private void bydateMultipstdisplayFolderContents(FolderInfo folderInfo, PersonalStorage pst, String filename,
			Date fromdateitem, Date todateitem) {
		// Same walk as the single-store date helper, but each message is tested against the one
		// range passed in and written to the store created for that range.
		p.DuplicateMailSet.clear();
		MessageInfoCollection coll = folderInfo.getContents();

		p.bydatefolderprocessinglabel.setText("Folder Processing : " + folderInfo.getDisplayName());

		String folderPathstr = folderInfo.retrieveFullPath();

		p.logger.info("Folder Saving :" + folderPathstr + System.lineSeparator());

		FolderInfo splitrootfolder = null;
		String Rootfolder = pst.getRootFolder().getDisplayName();

		if (folderPathstr.equals(Rootfolder)) {
			splitrootfolder = splitpst.getRootFolder();
		}

		int collsize = coll.size();

		int counter = 0;

		for (int i = 0; i < collsize; i++) {
			// Same cap and stop check, with the operands swapped; && binds tighter than ||, so the
			// meaning is unchanged.
			if (p.stop || i == 25 && p.demo)
				break;

			try {
				MessageInfo msgInfo = coll.get(i);
				MapiMessage mapi = pst.extractMessage(msgInfo);

				datevalidflag = false;
				// A message with no delivery time fails. One with a time strictly after
				// fromdateitem and strictly before todateitem passes, so one stamped exactly at
				// either bound is left out.
				if (mapi.getDeliveryTime() != null) {

					if (mapi.getDeliveryTime().after(fromdateitem) && mapi.getDeliveryTime().before(todateitem)) {

						datevalidflag = true;
					} else {

						datevalidflag = false;
					}
				}

				if (datevalidflag) {

					String[] paths = (folderPathstr.split(Matcher.quoteReplacement("\\"))); // to Create
																										// folders only
																										// within
																										// date(from ui)
					// Creating Folders in Output Pst and Telling the folder is
					// processing

					splitrootfolder = splitpst.getRootFolder();
					// Output folders are made only for passing messages, following the source path
					// below the root.
					for (String folder : paths) {

						if (!folder.equals(Rootfolder)) {
							try {
								splitrootfolder = createFolder(splitrootfolder, folder);

							} catch (Exception ep) {
								splitrootfolder = splitrootfolder.getSubFolder(folder);

							}

						}

					}

					// Duplicate rule as in the other helpers; the set is cleared per folder, and
					// also per range, because each range starts a fresh walk.
					if (p.byDateDupicateMailCheckBox.isSelected()) {
						if (msgInfo.getMessageClass().equals("IPM.DistList")
								|| msgInfo.getMessageClass().equals("IPM.Contact")
								|| msgInfo.getMessageClass().equals("IPM.Appointment")) {

							splitrootfolder.addMessage(mapi);
							mailcounter++;

							counter++;

						} else {
							if (p.DuplicateMailSet.add(p.getMd5(p.DuplicateMails(mapi)))) {

								splitrootfolder.addMessage(mapi);
								mailcounter++;

								counter++;
							}

						}

					} else {
						splitrootfolder.addMessage(mapi);
						mailcounter++;

						counter++;
					}

				}

			} catch (Exception ep) {
				p.logger.warning("Error : " + ep.getMessage() + System.lineSeparator());

			} catch (OutOfMemoryError ep) {
				p.logger.warning("Memory Error : " + ep.getMessage() + System.lineSeparator());

			}

			p.bydatefolderprocessinglabel.setText("Folder Processing : " + folderInfo.getDisplayName() + "  (" + i + ")");

			// Per-folder percentage computed from the message index, as in the single-store
			// helper.
			int val = (i * 100) / collsize;
			p.bydateprogressBar.setString(val + "%");

			p.bydateprogressBar.setValue(val);

		}

		p.logger.info("Mails Saved :" + counter + "/" + collsize + System.lineSeparator());

		// The same range is handed down to every subfolder.
		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				if (p.stop) {
					break;
				}
				FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				bydateMultipstdisplayFolderContents(subfolderInfo, pst, filename, fromdateitem, todateitem);
			}
		}

	}

	/*
	 * 
	 * Split By Date Completed.
	 */

	/*
	 * 
	 * Split by Email
	 */
	class EmailTracingThread extends Thread {
		public void run() {
			// Resets the total, the set of listed senders and the visit counter; rows already in
			// the table are not removed here.
			p.Totalmailcount = 0;
			emailhashset.clear();
			mailcounter = 0;

			p.byEmailDupicateMailCheckBox.setEnabled(false);
			p.byemailcomboBox.setEnabled(false);
			p.byemailbrowseButton.setEnabled(false);
			p.fromtraceButton.setEnabled(false);

			p.byemailprogressBar.setValue(0);
			p.byemailprogressBar.setVisible(true);
			p.byemailprogressBar.setIndeterminate(true);
			p.byemailprogressBar.setString("Loading...");
			int selecteditem = p.byemailcomboBox.getSelectedIndex();
			String sourceFileName = p.byemailcomboBox.getItemAt(selecteditem);

			File file = new File(sourceFileName);
			if (file.exists()) {
				try {

					PersonalStorage pst = PersonalStorage.fromFile(sourceFileName);

					FolderInfo rootfolder = pst.getRootFolder();
					// The total counted here is the divisor for the percentage that emailtrace
					// shows for each message visited.
					mailCount(rootfolder, pst);

					p.byemailstopButton.setVisible(true);
					// Walks every folder and adds one table row per new sender; emailhashset holds
					// the keys already listed.
					emailtrace(rootfolder, pst, emailhashset);

					pst.dispose();
					// This dialog appears whenever the walk returns without an exception,
					// including after a stop request.
					JOptionPane.showMessageDialog(p, "All sender mail address successfully added", p.messageboxtitle,
							JOptionPane.INFORMATION_MESSAGE, p.checkIcon);

				} catch (Exception ep) {
					p.byemailprogressBar.setVisible(false);
					p.byemailstopButton.setVisible(false);
					p.logger.info("File not found: Location: " + ep.getMessage() + System.lineSeparator()
							+ "-------------------!!*****!!----------------------");
					JOptionPane.showMessageDialog(p, "File is in use or File is missing!!", p.messageboxtitle,
							JOptionPane.ERROR_MESSAGE, p.showmessageIcon);

				} catch (OutOfMemoryError ep) {
					p.logger.warning(
							"Memory Error : " + ep.getMessage() + System.lineSeparator());
				}

			} else {
				p.byemailprogressBar.setVisible(false);
				p.byemailstopButton.setVisible(false);
				p.logger.info("File not found: Location: " + file.getAbsolutePath() + System.lineSeparator()
						+ "-------------------!!*****!!----------------------");
				JOptionPane.showMessageDialog(p, "File not found!!", p.messageboxtitle, JOptionPane.ERROR_MESSAGE,
						p.showmessageIcon);

			}

			// Reset before the controls come back, so a stop pressed during the trace does not end
			// the next run at once.
			p.stop = false;

			p.byemailprogressBar.setVisible(false);
			p.byemailstopButton.setVisible(false);
			p.byemailprogressBar.setVisible(false);

			p.byemailfolderprocessinglabel.setVisible(false);

			p.byEmailDupicateMailCheckBox.setEnabled(true);
			p.byemailcomboBox.setEnabled(true);
			p.byemailbrowseButton.setEnabled(true);
			p.fromtraceButton.setEnabled(true);

		}

	}

	/**
	 * Visits every message of a folder and then its subfolders, depth-first, and adds a checked
	 * row (true, name, address) to the sender table for each sender pair not seen before.
	 */
	private void emailtrace(FolderInfo folderInfo, PersonalStorage pst, HashSet<String> set) {
		MessageInfoCollection coll = folderInfo.getContents();

		int foldermailsize = coll.size();

		for (int k = 0; k < foldermailsize; k++) {

			try {
				MessageInfo msgInfo = coll.get(k);
				if (msgInfo != null) {
					MapiMessage mapi = pst.extractMessage(msgInfo);
					// The stop request is checked only after the message is extracted; it ends
					// this folder's loop, and the subfolder loop below then stops as well.
					if (p.stop) {
						break;
					}

					if (mapi != null) {

						String sendername;
						try {
							// Sender name and address each fall back to an empty string when
							// reading them throws, so a message missing one still gets a row keyed
							// on the other.
							sendername = mapi.getSenderName().toString();
						} catch (Exception ep) {
							sendername = "";
						}
						if (sendername == null) {
							sendername = "";
						}

						String senderemailaddress;

						try {
							senderemailaddress = mapi.getSenderEmailAddress().toString();
						} catch (Exception ep) {
							senderemailaddress = "";
						}

						p.byemailprogressBar.setIndeterminate(false);
						if (senderemailaddress != null && sendername != null) {
							String str = senderemailaddress + sendername;

							// Only a key new to the set adds a row, so a sender seen in many
							// messages is listed once.
							if (set.add(emailgetMd5(str))) {

								DefaultTableModel model = (DefaultTableModel) p.emailIdtable.getModel();
								// Column 0 holds a Boolean that the split reads to decide whether
								// the row is chosen, column 1 the name and column 2 the address;
								// new rows start out chosen.
								model.addRow(new Object[] { true, sendername, senderemailaddress });

							}

						}

					}
					mapi.dispose();
				}

			} catch (Exception ep) {
				p.logger.warning("Error : " + ep.getMessage() + System.lineSeparator());

			} catch (OutOfMemoryError ep) {
				p.logger.warning("Memory Error : " + ep.getMessage() + System.lineSeparator());

			}

			// Counted for every index, even when extraction failed, so the percentage tracks
			// messages visited: 300 of 1200 gives 25.
			mailcounter++;
			int val = (int) ((mailcounter * 100) / p.Totalmailcount);
			p.byemailprogressBar.setString(val + "%");

			p.byemailprogressBar.setValue(val);

		}

		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				if (p.stop) {
					break;
				}
				FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				emailtrace(subfolderInfo, pst, set);
			}
		}

	}

	/**
	 * Returns the MD5 of the string's bytes in the platform default charset, as 32 lowercase hex
	 * digits.
	 */
	private String emailgetMd5(String str) {
		try {
			// Static getInstance method is called with hashing MD5
			MessageDigest md = MessageDigest.getInstance("MD5");

			// digest() method is called to calculate message digest
			// of an input digest() return array of byte
			byte[] messageDigest = md.digest(str.getBytes());

			// Convert byte array into signum representation
			BigInteger no = new BigInteger(1, messageDigest);

			// Convert message digest into hex value
			String hashtext = no.toString(16);
			// BigInteger drops leading zero digits, so a digest whose first byte is 0x0a prints as
			// 31 digits and gets one zero in front to make 32.
			while (hashtext.length() < 32) {
				hashtext = "0" + hashtext;
			}
			return hashtext;
		}

		// For specifying wrong message digest algorithms
		catch (NoSuchAlgorithmException e) {
			p.logger.info("Algo not found :" + e.getMessage() + System.lineSeparator()
					+ "-------------------!!*****!!----------------------");
			// A missing MD5 algorithm is logged and then passed on to the caller as an unchecked
			// exception.
			throw new RuntimeException(e);
		}
	}

	/*
	 * 
	 * By Email Split
	 */
	class ByEmailSplitThread extends Thread {
		public void run() {
			mailcounter = 0;
			p.DuplicateMailSet.clear();
			// The row count is read once at the start; only that many rows are checked for every
			// message.
			long emailtablesize = p.emailIdtable.getModel().getRowCount();
			// Closes any output store left open from an earlier run.
			if (splitpst != null)
				splitpst.dispose();

			// Setting UI when not running
			p.byEmailDupicateMailCheckBox.setEnabled(false);
			p.byemailcomboBox.setEnabled(false);
			p.byemailbrowseButton.setEnabled(false);
			p.fromtraceButton.setEnabled(false);

			p.byemailprogressBar.setValue(0);
			p.byemailfolderprocessinglabel.setText("");

			p.byemailprogressBar.setVisible(true);
			p.byemailprogressBar.setIndeterminate(true);
			p.byemailprogressBar.setString("Loading...");

			int selecteditem = p.byemailcomboBox.getSelectedIndex();
			String sourceFileName = p.byemailcomboBox.getItemAt(selecteditem);

			boolean failed = false;
			File file = new File(sourceFileName);
			if (file.exists()) {
				try {
					p.logger.info("File Saving :" + sourceFileName + System.lineSeparator());

					File dir = new File(sourceFileName);
					String filename = dir.getName();
					// The output folder is destination/name_splitbyemail, numbered the same way as
					// the other splits when that folder already exists.
					filename = filename.substring(0, filename.length() - 4);
					filename = p.byemaildestinationtextField.getText() + File.separator + filename + "_splitbyemail";
					dir = new File(filename);
					int c = 0;
					if (dir.exists()) {
						while (dir.exists()) {
							c++;
							dir = new File(filename + c);
						}

						filename = filename + c;
					}
					new File(filename).mkdirs();
					long count = 0;

					// First free spiltbyemailpstPartN.pst name; this split writes all matching
					// messages into this one store.
					filechk = new File(filename + File.separator + "spiltbyemailpstPart" + count + ".pst");
					if (filechk.exists()) {

						while (filechk.exists()) {

							count++;
							filechk = new File(filename + File.separator + "spiltbyemailpstPart" + count + ".pst");
						}

					}
					p.byemailprogressBar.setIndeterminate(false);
					p.byemailprogressBar.setString("");
					p.byemailfolderprocessinglabel.setVisible(true);
					p.byemailstopButton.setVisible(true);

					/*
					 * 
					 * Output File Creation
					 */
					try {
						// Creates the store and its standard folders; a failure is rethrown so
						// that the outer handler sets failed.
						splitpst = PersonalStorage.create(filechk.getPath(), 0);

						if (splitpst.getRootFolder().getSubFolder("Inbox") == null) {
							splitpst.createPredefinedFolder("Inbox", 0);
						}

						if (splitpst.getRootFolder().getSubFolder("Contacts") == null) {
							splitpst.createPredefinedFolder("Contacts", 5);
						}
						if (splitpst.getRootFolder().getSubFolder("Drafts") == null) {
							splitpst.createPredefinedFolder("Drafts", 6);
						}
						if (splitpst.getRootFolder().getSubFolder("Journal") == null) {
							splitpst.createPredefinedFolder("Journal", 7);
						}
						if (splitpst.getRootFolder().getSubFolder("Notes") == null) {
							splitpst.createPredefinedFolder("Notes", 8);
						}
						if (splitpst.getRootFolder().getSubFolder("Outbox") == null) {
							splitpst.createPredefinedFolder("Outbox", 2);
						}
						if (splitpst.getRootFolder().getSubFolder("Sent Items") == null) {
							splitpst.createPredefinedFolder("Sent Items", 3);
						}
						if (splitpst.getRootFolder().getSubFolder("Tasks") == null) {
							splitpst.createPredefinedFolder("Tasks", 9);
						}
						if (splitpst.getRootFolder().getSubFolder("Calendar") == null) {
							splitpst.createPredefinedFolder("Calendar", 4);
						}
						if (splitpst.getRootFolder().getSubFolder("Deleted Items") == null) {
							splitpst.createPredefinedFolder("Deleted Items", 1);
						}

					} catch (Exception ep) {
						p.logger.info("File not created" + ep.getMessage() + System.lineSeparator()
								+ "-------------------!!*****!!----------------------");
						throw ep;
					}

					// Displaying Folders from Root
					PersonalStorage pst = PersonalStorage.fromFile(sourceFileName);
					FolderInfo folderInfo = pst.getRootFolder();
					// Each message is matched against the checked rows of the sender table.
					byemaildisplayFolderContents(folderInfo, pst, filename, emailtablesize);
					pst.dispose();

				} catch (Exception ep) {
					p.logger.info("File is in use:  " + ep.getMessage() + System.lineSeparator()
							+ "-------------------!!*****!!----------------------");
					p.byemailstopButton.setVisible(false);
					JOptionPane.showMessageDialog(p, "File is in use or File is missing", p.messageboxtitle,
							JOptionPane.ERROR_MESSAGE, p.showmessageIcon);
					failed = true;
				}

			} else {
				p.logger.info("File not found : Location : " + file.getAbsolutePath() + System.lineSeparator()
						+ "-------------------!!*****!!----------------------");
				JOptionPane.showMessageDialog(p, "File not found!!", p.messageboxtitle, JOptionPane.ERROR_MESSAGE,
						p.showmessageIcon);
				failed = true;

			}
			// Cleared so that the next run's loops do not stop at once, and then the open store is
			// closed.
			p.stop = false;
			if (splitpst != null)
				splitpst.dispose();

			p.byemailfolderprocessinglabel.setText("");

			p.byemailprogressBar.setVisible(false);
			p.byemailfolderprocessinglabel.setVisible(false);

			p.byemailstopButton.setVisible(false);
			p.byEmailDupicateMailCheckBox.setEnabled(true);
			p.byemailcomboBox.setEnabled(true);
			p.byemailbrowseButton.setEnabled(true);
			p.fromtraceButton.setEnabled(true);

			// final Logger Information after split is complete
			p.logger.info("Total no. of mails saved = " + mailcounter + System.lineSeparator() + "Location = "
					+ p.byemaildestinationtextField.getText() + System.lineSeparator()
					+ "-------------------!!*****!!----------------------");

			// JOption Pane
			if (!failed)
				JOptionPane.showMessageDialog(p, "PST Files Successfully Saved On " + p.byemaildestinationtextField.getText(),
						p.messageboxtitle, JOptionPane.INFORMATION_MESSAGE, p.checkIcon);

		}
	}

	private void byemaildisplayFolderContents(FolderInfo folderInfo, PersonalStorage pst, String filename,
			long tablesize) {
		// Copies each message whose sender matches a checked table row into the single output
		// store, then recurses into subfolders with the same row count.
		p.DuplicateMailSet.clear();

		MessageInfoCollection coll = folderInfo.getContents();

		p.byemailfolderprocessinglabel.setText("Folder Processing : " + folderInfo.getDisplayName());

		String folderPathstr = folderInfo.retrieveFullPath();

		p.logger.info("Folder Saving :" + folderPathstr + System.lineSeparator());

		FolderInfo splitrootfolder = null;
		String Rootfolder = pst.getRootFolder().getDisplayName();

		if (folderPathstr.equals(Rootfolder)) {
			splitrootfolder = splitpst.getRootFolder();
		}

		int collsize = coll.size();

		int counter = 0;

		for (int i = 0; i < collsize; i++) {
			if (p.stop || i == 25 && p.demo)
				break;

			try {
				MessageInfo msgInfo = coll.get(i);
				MapiMessage mapi = pst.extractMessage(msgInfo);

				// Reset for each message; it stays false when extraction returns null or when no
				// checked row matches.
				emailvalidflag = false;
				if (mapi != null) {

					String sendername;
					try {
						sendername = mapi.getSenderName().toString();
					} catch (Exception ep) {
						sendername = "";
					}
					if (sendername == null) {
						sendername = "";
					}

					String senderemailaddress;

					try {
						senderemailaddress = mapi.getSenderEmailAddress().toString();
					} catch (Exception ep) {
						senderemailaddress = "";
					}

					p.byemailprogressBar.setIndeterminate(false);

					if (senderemailaddress != null && sendername != null) {
						String str = senderemailaddress + sendername;

						Boolean emailboolvalue;
						String Sname, Saddress;
						// Scans the first tablesize rows, skips unchecked ones, and stops at the
						// first checked row whose address plus name equals the message's key.
						for (long k = 0; k < tablesize; k++) {

							emailboolvalue = (Boolean) p.emailIdtable.getValueAt((int) k, 0);
							if (emailboolvalue) {
								Sname = p.emailIdtable.getValueAt((int) k, 1).toString();
								Saddress = p.emailIdtable.getValueAt((int) k, 2).toString();
								String str1 = Saddress + Sname;
								if (str1.equals(str)) {
									emailvalidflag = true;
									break;
								} else {

									emailvalidflag = false;
								}
							}
						}

					}
				}

				if (emailvalidflag) {

					// Output folders are created only for matching messages, following the source
					// path below the root.
					String[] paths = folderPathstr.split(Matcher.quoteReplacement("\\"));

					// Creating Folders in Output Pst
					splitrootfolder = splitpst.getRootFolder();
					for (String folder : paths) {

						if (!folder.equals(Rootfolder)) {
							try {
								splitrootfolder = createFolder(splitrootfolder, folder);

							} catch (Exception ep) {
								splitrootfolder = splitrootfolder.getSubFolder(folder);

							}

						}

					}

					// Same duplicate rule as the other splits, with the set cleared per folder.
					if (p.byEmailDupicateMailCheckBox.isSelected()) {
						if (msgInfo.getMessageClass().equals("IPM.DistList")
								|| msgInfo.getMessageClass().equals("IPM.Contact")
								|| msgInfo.getMessageClass().equals("IPM.Appointment")) {

							splitrootfolder.addMessage(mapi);
							mailcounter++;

							counter++;

						} else {

							if (p.DuplicateMailSet.add(p.getMd5(p.DuplicateMails(mapi)))) {
								splitrootfolder.addMessage(mapi);
								mailcounter++;
								counter++;
							}
						}

					} else {
						splitrootfolder.addMessage(mapi);
						mailcounter++;

						counter++;
					}

				}

			} catch (Exception ep) {
				p.logger.warning("Error : " + ep.getMessage() + System.lineSeparator());

			} catch (OutOfMemoryError ep) {
				p.logger.warning("Memory Error : " + ep.getMessage() + System.lineSeparator());

			}

			p.byemailfolderprocessinglabel.setText("Folder Processing : " + folderInfo.getDisplayName() + " (" + i + ")");

			// Per-folder percentage computed from the message index, which restarts for each
			// folder.
			int val = (i * 100) / collsize;
			p.byemailprogressBar.setString(val + "%");

			p.byemailprogressBar.setValue(val);

		}

		p.logger.info("Mails Saved :" + counter + "/" + collsize + System.lineSeparator());

		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				if (p.stop) {
					break;
				}
				FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				byemaildisplayFolderContents(subfolderInfo, pst, filename, tablesize);
			}
		}

	}

	/*
	 * 
	 * By Folder Split
	 */

	// Creating tree structure

	class AddTreeThread extends Thread {
		public void run() {
			// Starts a fresh tree: the total and the label list are cleared, and a new root node
			// holding the source file path replaces the model's root.
			p.Totalmailcount = 0;
			treepathslist.clear();

			int selecteditem = p.byfolderscomboBox.getSelectedIndex();
			String sourceFileName = p.byfolderscomboBox.getItemAt(selecteditem);

			File file = new File(sourceFileName);
			model = (DefaultTreeModel) p.tree.getModel();

			// The root node's text is the source path, which ByFolderSplit later reads back as the
			// file to split.
			root = new DefaultMutableTreeNode(file.getPath());
			model.setRoot(root);

			p.byFolderDupicateMailCheckBox.setEnabled(false);
			p.byfolderscomboBox.setEnabled(false);
			p.byfoldersaddtreeButton.setEnabled(false);
			p.byfoldersbrowseButton.setEnabled(false);
			p.byfolderssinglepstRadioButton.setEnabled(false);
			p.byfoldersseparatepstRadioButton.setEnabled(false);
			p.splitButton.setEnabled(false);
			p.byfolderbackButton.setEnabled(false);

			p.byfolderprogressBar.setVisible(true);
			p.byfolderprogressBar.setIndeterminate(true);
			p.byfolderprogressBar.setString("Loading...");
			if (file.exists()) {
				try {

					PersonalStorage pst = PersonalStorage.fromFile(sourceFileName);
					FolderInfo rootFolder = pst.getRootFolder();

					String folder;
					// A root that holds messages gets an HTML bold prefix on its label, the same
					// marking generateFolderPath gives every non-empty folder.
					if (rootFolder.getContentCount() > 0) {

						folder = "<html><b>" + rootFolder.getDisplayName();
					} else {

						folder = rootFolder.getDisplayName();
					}
					treepathslist.add(folder);

					// paths maps each folder's full path to its label; generateFolderPath also
					// appends every label to treepathslist, and that list is what builds the tree.
					HashMap<String, String> paths = new HashMap<String, String>();
					paths.put(rootFolder.getDisplayName(), folder);

					// contents maps each full path to its message count, with the root keyed by
					// its display name; it must be filled before getFolderPaths, which looks up a
					// count for every path prefix.
					HashMap<String, Integer> contents = new HashMap<String, Integer>();
					contents.put(rootFolder.getDisplayName(), rootFolder.getContentCount());
					getFolderContentCount(rootFolder, contents);

					getFolderPaths(rootFolder, paths, contents);
					pst.dispose();
					p.tree.setEnabled(false);

					// Labels arrive parents first, so each getTree call finds its parent node
					// already in the tree.
					for (String str : treepathslist) {
						System.out.println(str);
						getTree(str);
					}
					// The tree is expanded row by row, then the first row is marked as checked
					// through the tree's checking model.
					expandAllNodes();
					p.tree.getCheckingModel().setCheckingPath(p.tree.getPathForRow(0));
					
					p.byfolderprogressBar.setIndeterminate(false);
					p.byfolderprogressBar.setVisible(false);
					p.tree.setEnabled(true);

				} catch (Exception ep) {
					p.logger.info("File is in use:" + ep.getMessage() + System.lineSeparator()
							+ "-------------------!!*****!!----------------------");
					p.byemailprogressBar.setVisible(false);
					JOptionPane.showMessageDialog(p, "File is in use or File not found", p.messageboxtitle,
							JOptionPane.ERROR_MESSAGE, p.showmessageIcon);

				}

			} else {

				p.logger.info("File not found : Location : " + file.getAbsolutePath() + System.lineSeparator()
						+ "-------------------!!*****!!----------------------");
				p.byemailprogressBar.setVisible(false);

				JOptionPane.showMessageDialog(p, "File not found!!", p.messageboxtitle, JOptionPane.ERROR_MESSAGE,
						p.showmessageIcon);

			}

			// The controls come back on every path, and the bar is hidden and reset.
			p.byFolderDupicateMailCheckBox.setEnabled(true);
			p.byfolderscomboBox.setEnabled(true);
			p.byfoldersaddtreeButton.setEnabled(true);
			p.byfoldersbrowseButton.setEnabled(true);
			p.byfolderssinglepstRadioButton.setEnabled(true);
			p.byfoldersseparatepstRadioButton.setEnabled(true);
			p.splitButton.setEnabled(true);
			p.byfolderbackButton.setEnabled(true);

			p.byfolderprogressBar.setVisible(false);
			p.byfolderprogressBar.setIndeterminate(false);
			p.byfolderprogressBar.setString("");

		}
	}

	/**
	 * Records each subfolder's message count under its full path, depth-first, and adds every
	 * visited folder's count, root included, to p.Totalmailcount.
	 */
	private void getFolderContentCount(FolderInfo folderInfo, HashMap<String, Integer> contents) {

		p.Totalmailcount = p.Totalmailcount + folderInfo.getContentCount();

		if (folderInfo.hasSubFolders()) {
			for (FolderInfo subfolderInfo : folderInfo.getSubFolders()) {
				contents.put(subfolderInfo.retrieveFullPath(), subfolderInfo.getContentCount());
				getFolderContentCount(subfolderInfo, contents);

			}
		}

	}

	/**
	 * Walks depth-first, each parent before its children, storing each subfolder's label under its
	 * full path; this call order sets the order of treepathslist.
	 */
	private void getFolderPaths(FolderInfo folderInfo, HashMap<String, String> paths,
			HashMap<String, Integer> contents) {

		if (folderInfo.hasSubFolders()) {
			for (FolderInfo subfolderInfo : folderInfo.getSubFolders()) {
				paths.put(subfolderInfo.retrieveFullPath(), generateFolderPath(subfolderInfo.retrieveFullPath(), contents));
				getFolderPaths(subfolderInfo, paths, contents);
			}
		}
	}

	//to create folders tree
	private String generateFolderPath(String fullPath, HashMap<String, Integer> contents) {

		// Builds a label one segment at a time, bolding each segment whose own folder holds
		// messages, and appends the result to treepathslist.
		String path = "";
		String[] parts = fullPath.split(Matcher.quoteReplacement("\\"));
		int i = 0;
		for (String part : parts) {

			String identifier = "";
			// identifier is the path up to and including segment i: for Root\Inbox\Work it is
			// Root, then Root\Inbox, then Root\Inbox\Work.
			for (int j = 0; j <= i; j++) {
				identifier = identifier + parts[j] + "\\";
			}
			identifier = identifier.substring(0, identifier.length() - 1);
			// A count of 0 leaves the segment plain: with Inbox empty and Work holding 3 messages
			// under an empty root, the label is Root\Inbox\<html><b>Work.
			if (contents.get(identifier).toString().equals("0")) {
				path = path + part + "\\";
			} else {
				path = path + "<html><b>" + part + "\\";
			}
			i++;

		}

		// Cuts off the backslash added after the last segment.
		String folderPathstr = path.substring(0, path.length() - 1);
		treepathslist.add(folderPathstr);
		return path.substring(0, path.length() - 1);

	}

	/**
	 * A name without a backslash becomes a top-level node under root and the new lastNode.
	 * Otherwise the parent is found by matching the labels of all but the last segment, and the
	 * child is attached to that node.
	 */
	public void getTree(String folderName) {
		DefaultMutableTreeNode node = null;
		if (folderName.contains("\\")) {
			String[] parts = folderName.split(Matcher.quoteReplacement("\\"));
			// The parent label is the text before the last backslash; every prefix gets the same
			// bold rule that produced the parent's own label, so it matches the node made for that
			// parent.
			DefaultMutableTreeNode par = new DefaultMutableTreeNode(folderName.substring(0, folderName.lastIndexOf("\\")));
			DefaultMutableTreeNode child = new DefaultMutableTreeNode(parts[parts.length - 1]);
			search(root, par);
			// The child goes under whatever node search left in lastNode.
			lastNode.add(child);
		} else {
			node = new DefaultMutableTreeNode(folderName);
			// A label with no backslash, such as the source root's, is inserted through the model
			// at the top level.
			model.insertNodeInto(node, root, root.getChildCount());

			lastNode = node;

		}

	}

	/**
	 * This is a depth-first search for the node whose labels from the top node down, joined with
	 * backslashes, equal the text of searchNode, so folders that share a name under different
	 * parents stay apart. lastNode is left as it was when nothing matches.
	 */
	public void search(TreeNode rootNode, DefaultMutableTreeNode searchNode) {
		for (int i = 0; i < rootNode.getChildCount(); i++) {
			// getUserObjectPath starts with the file-path root, which skip(1) leaves out, so a
			// node's key reads like Root\Inbox.
			if (Arrays.stream(((DefaultMutableTreeNode) rootNode.getChildAt(i)).getUserObjectPath()).skip(1)
					.map(String::valueOf).collect(Collectors.joining("\\")).equals(searchNode.toString())) {
				lastNode = (DefaultMutableTreeNode) rootNode.getChildAt(i);
			} else {
				// Only nodes that do not match are searched below; the loop carries on over later
				// siblings, so a later match replaces lastNode.
				search(rootNode.getChildAt(i), searchNode);
			}
		}
	}

	private void expandAllNodes() throws InterruptedException {
		// Expanding a row adds its children as rows, so the row count is read again after each
		// step: with 2 rows where row 1 has 3 children, expanding row 1 raises the count to 5, and
		// the loop goes on through them.
		int i = 0;
		int j = p.tree.getRowCount();
		while (i < j) {
			p.tree.expandRow(i);
			i = i + 1;
			// Pauses half a second between rows; the InterruptedException this can throw reaches
			// run's catch block, which shows the file error.
			Thread.sleep(500);
			j = p.tree.getRowCount();
		}
	}

	/*
	 * 
	 * By Folder Split
	 */

	class ByFolderSplit extends Thread {
		public void run() {
			p.DuplicateMailSet.clear();

			p.byFolderDupicateMailCheckBox.setEnabled(false);
			p.byfolderscomboBox.setEnabled(false);
			p.byfoldersaddtreeButton.setEnabled(false);
			p.byfoldersbrowseButton.setEnabled(false);
			p.byfolderssinglepstRadioButton.setEnabled(false);
			p.byfoldersseparatepstRadioButton.setEnabled(false);
			p.splitButton.setEnabled(false);
			p.byfolderbackButton.setEnabled(false);
			// Copy counter reset for this run; unlike the other split threads, the total is not
			// recounted here.
			mailcounter = 0;
			// The source file is the text of the tree's root node, so the tree must already have
			// been built for this file.
			String sourceFileName = p.tree.getModel().getRoot().toString();

			p.byfolderstopButton.setVisible(true);
			p.byfolderprogressBar.setVisible(true);
			p.byfolderprogressBar.setValue(0);
			p.byfolderprogressBar.setString("Loading...");

			boolean failed = false;
			File file = new File(sourceFileName);
			if (file.exists()) {
				try {
					p.logger.info("File Saving :" + sourceFileName + System.lineSeparator());

					File dir = new File(sourceFileName);
					String filename = dir.getName();
					// The output folder is destination/name_splitbyfolders, numbered the same way
					// as the other splits when that folder already exists.
					filename = filename.substring(0, filename.length() - 4);
					filename = p.byfoldersdestinationtextField.getText() + File.separator + filename
							+ "_splitbyfolders";
					dir = new File(filename);
					int c = 0;
					if (dir.exists()) {
						while (dir.exists()) {
							c++;
							dir = new File(filename + c);
						}

						filename = filename + c;
					}
					new File(filename).mkdirs();
					long count = 0;

					// This part name is used only in single mode; separate mode names its
					// directories after the folders instead.
					filechk = new File(filename + File.separator + "spiltbyfolderpstPart" + count + ".pst");
					if (filechk.exists()) {

						while (filechk.exists()) {

							count++;
							filechk = new File(filename + File.separator + "spiltbyfolderpstPart" + count + ".pst");
						}
					}
					p.byfolderprogressBar.setIndeterminate(false);
					p.byfolderprogressBar.setString("");
					p.byfoldernamelabel.setVisible(true);
					p.byfolderstopButton.setVisible(true);

					// The source is opened once and shared by both modes.
					PersonalStorage pst = PersonalStorage.fromFile(sourceFileName);
					FolderInfo folderInfo = pst.getRootFolder();

					/*
					 * 
					 * For Single Pst
					 */
					if (p.byfolderssinglepstRadioButton.isSelected()) {
						// Single mode: one store receives the messages of every selected folder.
						try {
							splitpst = PersonalStorage.create(filechk.getPath(), 0);
							if (splitpst.getRootFolder().getSubFolder("Inbox") == null) {
								splitpst.createPredefinedFolder("Inbox", 0);
							}

							if (splitpst.getRootFolder().getSubFolder("Contacts") == null) {
								splitpst.createPredefinedFolder("Contacts", 5);
							}
							if (splitpst.getRootFolder().getSubFolder("Drafts") == null) {
								splitpst.createPredefinedFolder("Drafts", 6);
							}
							if (splitpst.getRootFolder().getSubFolder("Journal") == null) {
								splitpst.createPredefinedFolder("Journal", 7);
							}
							if (splitpst.getRootFolder().getSubFolder("Notes") == null) {
								splitpst.createPredefinedFolder("Notes", 8);
							}
							if (splitpst.getRootFolder().getSubFolder("Outbox") == null) {
								splitpst.createPredefinedFolder("Outbox", 2);
							}
							if (splitpst.getRootFolder().getSubFolder("Sent Items") == null) {
								splitpst.createPredefinedFolder("Sent Items", 3);
							}
							if (splitpst.getRootFolder().getSubFolder("Tasks") == null) {
								splitpst.createPredefinedFolder("Tasks", 9);
							}
							if (splitpst.getRootFolder().getSubFolder("Calendar") == null) {
								splitpst.createPredefinedFolder("Calendar", 4);
							}
							if (splitpst.getRootFolder().getSubFolder("Deleted Items") == null) {
								splitpst.createPredefinedFolder("Deleted Items", 1);
							}
						} catch (Exception ep) {

							p.logger.info("File not created : " + ep.getMessage() + System.lineSeparator()
									+ "-------------------!!*****!!----------------------");
							throw ep;
						}
						// Copies only the folders whose path appears in p.pstfolderlist.
						byfoldersdisplayFolderContents(folderInfo, pst);

					}

					/*
					 * 
					 * For separate Pst
					 */

					else if (p.byfoldersseparatepstRadioButton.isSelected()) {

						// Separate mode writes one store per selected folder, each in its own
						// directory under filename.
						byfoldersmultipledisplayFolderContents(folderInfo, pst, filename);
					}
					pst.dispose();

				} catch (Exception ep) {
					p.logger.info("File is in use: " + ep.getMessage() + System.lineSeparator()
							+ "-------------------!!*****!!----------------------");

					JOptionPane.showMessageDialog(p, "File is in use or File is missing", p.messageboxtitle,
							JOptionPane.ERROR_MESSAGE, p.showmessageIcon);
					failed = true;
				}
			} else {

				p.logger.info("File not found : Location : " + file.getAbsolutePath() + System.lineSeparator()
						+ "-------------------!!*****!!----------------------");
				JOptionPane.showMessageDialog(p, "File not found!!", p.messageboxtitle, JOptionPane.ERROR_MESSAGE,
						p.showmessageIcon);
				failed = true;

			}
			if (splitpst != null)
				splitpst.dispose();

			p.byFolderDupicateMailCheckBox.setEnabled(true);
			p.byfolderscomboBox.setEnabled(true);
			p.byfoldersaddtreeButton.setEnabled(true);
			p.byfoldersbrowseButton.setEnabled(true);
			p.byfolderssinglepstRadioButton.setEnabled(true);
			p.byfoldersseparatepstRadioButton.setEnabled(true);
			p.splitButton.setEnabled(true);
			p.byfolderbackButton.setEnabled(true);

			p.byfolderstopButton.setVisible(false);
			p.byfolderprogressBar.setVisible(false);
			p.byfolderprogressBar.setIndeterminate(false);
			p.byfolderprogressBar.setString("");

			p.byfoldernamelabel.setVisible(false);
			// Cleared after the controls come back, so the next run is not stopped at once.
			p.stop = false;

			// final Logger Information after split is complete
			p.logger.info("Total no. of mails saved = " + mailcounter + System.lineSeparator() + "Location = "
					+ p.byfoldersdestinationtextField.getText() + System.lineSeparator()
					+ "-------------------!!*****!!----------------------");

			// JOption Pane
			if (!failed)
				JOptionPane.showMessageDialog(p, "Pst files successfully saved On " + p.byfoldersdestinationtextField.getText(),
						p.messageboxtitle, JOptionPane.INFORMATION_MESSAGE, p.checkIcon);
		}
	}

	/*
	 * 
	 * Displaying folder contents
	 * 
	 */

	private void byfoldersdisplayFolderContents(FolderInfo folderInfo, PersonalStorage pst) {
		// Copies one folder's messages when its path is among the selected ones, then recurses
		// into every subfolder, since a selected folder may sit under one that is not selected.
		p.DuplicateMailSet.clear();

		MessageInfoCollection coll = folderInfo.getContents();

		String folderPathstr = folderInfo.retrieveFullPath();
		// Backslashes in the path become the platform separator before the path is compared with
		// each entry of p.pstfolderlist and split below; where slashes are used, Root\Inbox
		// becomes Root/Inbox.
		folderPathstr = folderPathstr.replaceAll(Matcher.quoteReplacement("\\"), Matcher.quoteReplacement(File.separator));
		
		p.logger.info("Folder Saving :" + folderPathstr + System.lineSeparator());

		int counter = 0;
		String Rootfolder = pst.getRootFolder().getDisplayName();

		// Each list entry equal to this folder's path triggers a full copy of the folder's
		// messages.
		for (String selfolder : p.pstfolderlist) {
			if (p.stop) {
				break;
			}

			try {
				if (selfolder.equals(folderPathstr)) {
					p.byfoldernamelabel.setText("Folder Processing : " + folderInfo.getDisplayName());
					FolderInfo splitrootfolder = null;

					if (folderPathstr.equals(Rootfolder)) {
						splitrootfolder = splitpst.getRootFolder();
					}
					int foldermailsize = coll.size();
					// The bar restarts for each folder that is copied.
					p.byfolderprogressBar.setValue(0);
					p.byfolderprogressBar.setString("");
					for (int i = 0; i < foldermailsize; i++) {

						if (i == 25 && p.demo || p.stop) {
							break;
						}

						MessageInfo msgInfo = coll.get(i);

						MapiMessage mapi = pst.extractMessage(msgInfo);

						// Splits on the platform separator; Matcher.quoteReplacement doubles a
						// backslash separator, so the regex reads it as a single literal
						// backslash.
						String[] paths = (folderPathstr.split(Matcher.quoteReplacement(File.separator)));

						// Creating Folders in Output Pst
						splitrootfolder = splitpst.getRootFolder();
						for (String folder : paths) {

							if (!folder.equals(Rootfolder)) {
								try {
									splitrootfolder = createFolder(splitrootfolder, folder);

								} catch (Exception ep) {
									splitrootfolder = splitrootfolder.getSubFolder(folder);

								}

							}

						}

						// Same duplicate rule as the other splits, with the set cleared per
						// folder.
						if (p.byFolderDupicateMailCheckBox.isSelected()) {
							if (msgInfo.getMessageClass().equals("IPM.DistList")
									|| msgInfo.getMessageClass().equals("IPM.Contact")
									|| msgInfo.getMessageClass().equals("IPM.Appointment")) {

								splitrootfolder.addMessage(mapi);
								mailcounter++;
								counter++;

							} else {
								if (p.DuplicateMailSet.add(p.getMd5(p.DuplicateMails(mapi)))) {

									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								}

							}
						} else {
							splitrootfolder.addMessage(mapi);
							mailcounter++;
							counter++;
						}

						// Per-folder percentage: index 49 of 200 gives 24.
						int val = (i * 100) / foldermailsize;
						p.byfoldernamelabel
								.setText("Folder Processing : " + folderInfo.getDisplayName() + "  (" + i + ")");
						p.byfolderprogressBar.setString(val + "%");

						p.byfolderprogressBar.setValue(val);
					}

					p.logger.info("Mails Saved :" + counter + "/" + foldermailsize + System.lineSeparator());

				}
			} catch (Exception ep) {
				// An exception ends the copy of this folder for the current list entry and is
				// logged; the loop then goes on to the next entry.
				p.logger.warning("Error : " + ep.getMessage() + System.lineSeparator());

			} catch (OutOfMemoryError ep) {
				p.logger.warning(
						"Memory Error : "
								+ ep.getMessage() + System.lineSeparator());

			}

		}
		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				if (p.stop) {
					break;
				}
				FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				byfoldersdisplayFolderContents(subfolderInfo, pst);
			}
		}

	}

	/**
	 * Like the single-store walk, except that each selected folder gets its own output directory
	 * and store, which is closed once the folder has been copied.
	 */
	private void byfoldersmultipledisplayFolderContents(FolderInfo folderInfo, PersonalStorage pst, String filename) {
		p.DuplicateMailSet.clear();

		MessageInfoCollection coll = folderInfo.getContents();
		String folderPathstr = folderInfo.retrieveFullPath();
		p.logger.info("Folder Saving :" + folderPathstr + System.lineSeparator());
        // Logged before the conversion, so the log keeps backslashes while the comparison uses the
        // platform separator.
        folderPathstr = folderPathstr.replaceAll(Matcher.quoteReplacement("\\"), Matcher.quoteReplacement(File.separator));

		System.out.println(folderPathstr);
		// Suffix for directory names already taken; it restarts at 0 on each call.
		long count = 0;
		int counter = 0;

		String Rootfolder = pst.getRootFolder().getDisplayName();
		for (String selfolder : p.pstfolderlist) {
			if (p.stop) {
				break;
			}

			try {
				if (selfolder.equals(folderPathstr)) {

					p.byfoldernamelabel.setText("Folder Processing : " + folderInfo.getDisplayName());
					FolderInfo splitrootfolder = null;

					// Removing Characters Which are not allowed to be in folder name
					String filteredfolderPath = folderPathstr.replaceAll("[:*?\"<>|]", "-");
					// Characters from :*?"<> and | become -, so Root/Inbox/Work? turns into
					// Root/Inbox/Work-; separators are kept, so mkdirs below creates the nested
					// directories Root, Inbox and Work- under filename.
					filechk = new File(filename + File.separator + filteredfolderPath);

					// If the directory exists, a number is appended to its last name, giving
					// Work-1, Work-2 and so on, with count carrying over between entries within
					// this call.
					if (filechk.exists()) {
						while (filechk.exists()) {

							count++;
							filechk = new File(filename + File.separator + filteredfolderPath + count);

						}

					}
					filechk.mkdirs();
					int foldermailsize = coll.size();
					try {
						// Every store in this mode has the same file name; the directory it sits
						// in tells them apart.
						splitpst = PersonalStorage
								.create(filechk.getAbsolutePath() + File.separator + "spiltbyfolderpstPart.pst", 0);

						if (splitpst.getRootFolder().getSubFolder("Inbox") == null) {
							splitpst.createPredefinedFolder("Inbox", 0);
						}

						if (splitpst.getRootFolder().getSubFolder("Contacts") == null) {
							splitpst.createPredefinedFolder("Contacts", 5);
						}
						if (splitpst.getRootFolder().getSubFolder("Drafts") == null) {
							splitpst.createPredefinedFolder("Drafts", 6);
						}
						if (splitpst.getRootFolder().getSubFolder("Journal") == null) {
							splitpst.createPredefinedFolder("Journal", 7);
						}
						if (splitpst.getRootFolder().getSubFolder("Notes") == null) {
							splitpst.createPredefinedFolder("Notes", 8);
						}
						if (splitpst.getRootFolder().getSubFolder("Outbox") == null) {
							splitpst.createPredefinedFolder("Outbox", 2);
						}
						if (splitpst.getRootFolder().getSubFolder("Sent Items") == null) {
							splitpst.createPredefinedFolder("Sent Items", 3);
						}
						if (splitpst.getRootFolder().getSubFolder("Tasks") == null) {
							splitpst.createPredefinedFolder("Tasks", 9);
						}
						if (splitpst.getRootFolder().getSubFolder("Calendar") == null) {
							splitpst.createPredefinedFolder("Calendar", 4);
						}
						if (splitpst.getRootFolder().getSubFolder("Deleted Items") == null) {
							splitpst.createPredefinedFolder("Deleted Items", 1);
						}

					} catch (Exception ep) {

						p.logger.info(
								"File not created :" + ep.getMessage() + System.lineSeparator()
										+ "-------------------!!*****!!----------------------");
						throw ep;
					}

					if (folderPathstr.equals(Rootfolder)) {
						splitrootfolder = splitpst.getRootFolder();
					}
					p.byfolderprogressBar.setValue(0);
					p.byfolderprogressBar.setString("");
					for (int i = 0; i < foldermailsize; i++) {
						if (i == 25 && p.demo || p.stop) {
							break;
						}

						MessageInfo msgInfo = coll.get(i);

						MapiMessage mapi = pst.extractMessage(msgInfo);

						String[] paths = (folderPathstr.split(Matcher.quoteReplacement(File.separator)));

						// Creating Folders in Output Pst
						splitrootfolder = splitpst.getRootFolder();
						for (String folder : paths) {

							if (!folder.equals(Rootfolder)) {
								try {
									splitrootfolder = createFolder(splitrootfolder, folder);

								} catch (Exception ep) {
									splitrootfolder = splitrootfolder.getSubFolder(folder);

								}

							}

						}

						if (p.byFolderDupicateMailCheckBox.isSelected()) {
							if (msgInfo.getMessageClass().equals("IPM.DistList")
									|| msgInfo.getMessageClass().equals("IPM.Contact")
									|| msgInfo.getMessageClass().equals("IPM.Appointment")) {

								splitrootfolder.addMessage(mapi);
								mailcounter++;
								counter++;

							} else {
								if (p.DuplicateMailSet.add(p.getMd5(p.DuplicateMails(mapi)))) {

									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								}

							}
						} else {
							splitrootfolder.addMessage(mapi);
							mailcounter++;
							counter++;
						}

						int val = (i * 100) / foldermailsize;
						p.byfoldernamelabel
								.setText("Folder Processing : " + folderInfo.getDisplayName() + "  (" + i + ")");
						p.byfolderprogressBar.setString(val + "%");

						p.byfolderprogressBar.setValue(val);
					}

					p.logger.info("Mails Saved :" + counter + "/" + foldermailsize + System.lineSeparator());

					// Each folder's store is closed once its messages are copied, before the walk
					// moves on.
					if (splitpst != null)
						splitpst.dispose();

				}
			} catch (Exception ep) {
				p.logger.warning("Error : " + ep.getMessage() + System.lineSeparator());
				// A folder that fails part way still closes its PST.
				if (splitpst != null)
					splitpst.dispose();

			} catch (OutOfMemoryError ep) {
				p.logger.warning(
						"Memory Error : " + ep.getMessage() + System.lineSeparator());

			}

		}
		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				if (p.stop) {
					break;
				}
				FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				byfoldersmultipledisplayFolderContents(subfolderInfo, pst, filename);
			}
		}
	}
}
