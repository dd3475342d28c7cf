/*
 * Runs each of the four split cards end to end on stores written by Ui.store: a test opens a card
 * with Ui.openCard, picks the out directory through Browse, presses Split and reads the parts back
 * with Ui.count. The demo keeps at most 25 items per folder, which shapes the expected counts.
 * Parts land in a directory inside out named after the source and the split kind, and a second
 * split of the same kind in one test uses that name with a 1 appended.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.JTableHeader;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.aspose.email.PersonalStorage;

class SplitTest {
	@TempDir
	Path dir;
	File out;
	File mail;
	PstSplitMain p;

	/**
	 * Top holds 2 messages and Top > Inbox 30 (Ann and Bob by turns, 1 to 30 January 2024), Inbox >
	 * Work 1 from Ann, Contacts 2 identical contacts and 2 notes that differ in the body alone,
	 * and Archive, Archive > Archive and its Old nothing.
	 */
	@BeforeEach
	void open() throws IOException {
		// Each test gets a fresh output directory, so folder names such as mail_splitbydate start
		// without a suffix.
		out = Files.createDirectories(dir.resolve("out")).toFile();
		List<String> records = new ArrayList<String>(List.of("folder|Top",
				"message|IPM.Note|2024-01-01 08:00|Root Sender|root@example.com||In root|body",
				"message|IPM.Note|2024-04-01 09:00|Eve|eve@example.com||Dup|zero", "folder|Top|Inbox"));
		// Even i gives the first sender and odd i the second, with day of month i + 1. Of the
		// first 25 messages (i from 0 to 24), the first sender has 13 and the second has 12.
		for (int i = 0; i < 30; i++) {
			String sender = i % 2 == 0 ? "Ann Lee|ann@example.com" : "Bob Stone|bob@example.com";
			records.add(String.format("message|IPM.Note|2024-01-%02d 09:00|%s||Subject %d|Body", i + 1, sender, i));
		}
		// The Work message leaves the message class empty and both contacts leave the date empty;
		// the two notes match the last Top message in every field but the body.
		records.addAll(List.of("folder|Top|Inbox|Work", "message||2024-03-01 09:00|Ann Lee|ann@example.com||Plan|x",
				"folder|Top|Contacts", "message|IPM.Contact||Dan Cole|dan@example.com||Dan|",
				"message|IPM.Contact||Dan Cole|dan@example.com||Dan|",
				"message|IPM.Note|2024-04-01 09:00|Eve|eve@example.com||Dup|one",
				"message|IPM.Note|2024-04-01 09:00|Eve|eve@example.com||Dup|two", "folder|Top|Archive",
				"folder|Top|Archive|Archive|Old"));
		mail = Ui.store(dir, "mail.pst", records.toArray(new String[0]));
		p = Ui.start();
	}

	@AfterEach
	void close() {
		Ui.onEdt(() -> {
			p.dispose();
			return null;
		});
	}

	/**
	 * Picks the destination through the card's Browse button.
	 */
	void browse(JButton browse, JTextField field) {
		Ui.click(browse);
		Ui.choose(out);
		// Waiting for the field to show the chosen path keeps the next click from running before
		// the chooser's answer has been applied.
		Ui.waitFor(() -> field.getText().equals(out.getPath()));
	}

	/**
	 * Presses Split, answers the demo notice and returns the message the split ends with.
	 */
	String split(JButton split) {
		Ui.click(split);
		// The demo notice comes before any work, even when the split later fails, as the failure
		// cases below rely on.
		assertTrue(Ui.answer("OK").startsWith("Demo version will export only 25 items per folder"));
		return Ui.answer("OK");
	}

	File part(String folder, String name) {
		return new File(new File(out, folder), name);
	}

	static Date day(int month, int day) {
		// GregorianCalendar counts months from 0, so month 1 maps to index 0; the time is
		// midnight.
		return new GregorianCalendar(2024, month - 1, day).getTime();
	}

	@Test
	void sizeSplitStartsANewPartWhenThePartPassesTheSizeAndKeepsTheTree() throws IOException {
		// Each big message carries 2,000,000 characters, so two of them stay under 5 MB and three
		// go over it.
		String body = "x".repeat(2000000);
		File big = Ui.store(dir, "big.pst", "folder|Top", "folder|Top|Inbox",
				"message||2024-01-01 09:00|Ann Lee|ann@example.com||Big 0|" + body,
				"message||2024-01-02 09:00|Ann Lee|ann@example.com||Big 1|" + body,
				"message||2024-01-03 09:00|Ann Lee|ann@example.com||Big 2|" + body,
				"message||2024-01-04 09:00|Ann Lee|ann@example.com||Big 3|" + body, "folder|Top|Inbox|Work",
				"message||2024-01-05 09:00|Ann Lee|ann@example.com||Small|s");
		Ui.openCard(p, big, p.splitbysizeRadioButton);
		Ui.click(p.bysizebrowseButton);
		// A folder that does not exist is refused with a warning before a real folder is picked.
		Ui.choose(new File(out, "missing"));
		assertEquals("Folder doesn't exists!!", Ui.answer("OK"));
		browse(p.bysizebrowseButton, p.bysizeDestinationtextField);
		Ui.onEdt(() -> {
			// Index 1 sets the spinner to 1 to 20 starting at 1, and index 0 sets it back to 5 to
			// 900 starting at 5, so the split below uses 5. The model is read again after each
			// switch.
			p.bysizesplitcomboBox.setSelectedIndex(1);
			SpinnerNumberModel gb = (SpinnerNumberModel) p.spinner.getModel();
			assertEquals(List.of(1, 1, 20), List.of(gb.getValue(), gb.getMinimum(), gb.getMaximum()));
			p.bysizesplitcomboBox.setSelectedIndex(0);
			SpinnerNumberModel mb = (SpinnerNumberModel) p.spinner.getModel();
			assertEquals(List.of(5, 5, 900), List.of(mb.getValue(), mb.getMinimum(), mb.getMaximum()));
			return null;
		});

		assertEquals("Pst files successfully saved on " + out, split(p.bysizesplitButton));
		// 5 MB: the third message takes the first part past it, the fourth starts the second part.
		File part0 = part("big_splitbysize", "spiltpstPart0.pst");
		File part1 = part("big_splitbysize", "spiltpstPart1.pst");
		assertEquals(3, Ui.count(part0, "Inbox"));
		assertEquals(1, Ui.count(part1, "Inbox"));
		assertEquals(1, Ui.count(part1, "Inbox", "Work"));
		// The fourth big message and Work's small one fit in the second part, so no third part is
		// made.
		assertFalse(part("big_splitbysize", "spiltpstPart2.pst").exists());

		Ui.click(p.bysizebackButton);
		Ui.waitFor(() -> p.table.isShowing());
	}

	void addRange(Date from, Date to) {
		// Both dates are set in one event-thread task, and the add click is queued after that
		// task.
		Ui.onEdt(() -> {
			p.fromdateChooser.setDate(from);
			p.todateChooser.setDate(to);
			return null;
		});
		Ui.click(p.bydateadddatebutton);
	}

	@Test
	void dateRangesNeedBothDatesToAfterFromAndNoRepeat() {
		Ui.openCard(p, mail, p.splitbydateRadioButton);
		Ui.click(p.bydatesplitbutton);
		assertEquals("Please Add date in the table", Ui.answer("OK"));
		Ui.onEdt(() -> {
			p.fromdateChooser.setDate(day(1, 5));
			return null;
		});
		// With only the from date set, adding neither adds a row nor opens a dialog. The check
		// runs in a task queued after the click, so the click has finished by then.
		Ui.click(p.bydateadddatebutton);
		Ui.onEdt(() -> {
			assertEquals(0, p.datetable.getRowCount());
			assertNull(Ui.showing(javax.swing.JOptionPane.class));
			return null;
		});
		// An end equal to the start is refused, so the end must come after the start.
		addRange(day(1, 5), day(1, 5));
		assertEquals("Invalid Date, Please add valid date", Ui.answer("OK"));
		addRange(day(1, 5), day(1, 10));
		// The same pair twice is refused as a duplicate, while the same start with a later end,
		// below, is accepted.
		addRange(day(1, 5), day(1, 10));
		assertEquals("Duplicate date cannot be added in the table ,Please add valid date", Ui.answer("OK"));
		addRange(day(1, 5), day(1, 12));
		Ui.waitFor(() -> p.datetable.getRowCount() == 2);
		Ui.onEdt(() -> {
			p.datetable.setRowSelectionInterval(0, 0);
			return null;
		});
		// The rows were day 5 to day 10 and day 5 to day 12; deleting row 0 leaves day 5 to day
		// 12.
		Ui.click(p.bydatedeletedatebutton);
		Ui.waitFor(() -> p.datetable.getRowCount() == 1);
		// The table holds the dates as text in day, month abbreviation, year form.
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
		assertEquals(List.of(df.format(day(1, 5)), df.format(day(1, 12))),
				Ui.onEdt(() -> List.of(p.datetable.getValueAt(0, 0), p.datetable.getValueAt(0, 1))));
	}

	@Test
	void dateSplitTakesMessagesInsideTheRangesWithBothEndDaysIntoOneOrSeparateParts() {
		Ui.openCard(p, mail, p.splitbydateRadioButton);
		browse(p.bydatebrowseButton, p.bydateDestinationtextfield);
		addRange(day(1, 3), day(1, 5));
		// The second range runs across months and reaches the day Work's message was sent.
		addRange(day(1, 28), day(3, 1));
		Ui.waitFor(() -> p.datetable.getRowCount() == 2);

		assertEquals("Pst files successfully saved On " + out, split(p.bydatesplitbutton));
		File single = part("mail_splitbydate", "spiltbydatepstPart0.pst");
		// 3, 4 and 5 January; 28 January on lies past the demo's 25 items.
		assertEquals(3, Ui.count(single, "Inbox"));
		assertEquals(1, Ui.count(single, "Inbox", "Work"));
		// Top's own two messages lie outside both ranges, so the root folder of the part is empty.
		assertEquals(0, Ui.count(single));
		// The undated contacts after Work's dated message.
		assertEquals(0, Ui.count(single, "Contacts"));

		Ui.onEdt(() -> {
			// Choosing several stores gives one part per range, in order, and this run goes to the
			// suffixed directory.
			p.bydatemultiplepstRadioButton.doClick();
			return null;
		});
		split(p.bydatesplitbutton);
		File first = part("mail_splitbydate1", "spiltbydatepstPart0.pst");
		File second = part("mail_splitbydate1", "spiltbydatepstPart1.pst");
		assertEquals(3, Ui.count(first, "Inbox"));
		// The first range holds no dated Work message, so that part gets no Work folder at all.
		assertNull(PersonalStorage.fromFile(first.getPath()).getRootFolder().getSubFolder("Inbox").getSubFolder("Work"));
		assertEquals(0, Ui.count(second, "Inbox"));
		assertEquals(1, Ui.count(second, "Inbox", "Work"));
		assertEquals(0, Ui.count(second, "Contacts"));
	}

	List<String> senders() {
		return Ui.onEdt(() -> {
			List<String> rows = new ArrayList<String>();
			for (int i = 0; i < p.emailIdtable.getRowCount(); i++) {
				rows.add(p.emailIdtable.getValueAt(i, 0) + " " + p.emailIdtable.getValueAt(i, 1) + " "
						+ p.emailIdtable.getValueAt(i, 2));
			}
			return rows;
		});
	}

	void trace() {
		Ui.openCard(p, mail, p.splitbyemailRadioButton);
		Ui.click(p.fromtraceButton);
		assertEquals("All sender mail address successfully added", Ui.answer("OK"));
		// Waiting for the trace button to be enabled again keeps later steps from starting before
		// the scan has settled.
		Ui.waitFor(() -> p.fromtraceButton.isEnabled());
	}

	@Test
	void traceListsEachSenderOnceChecked() {
		trace();
		// Senders appear in the order first met (Top, then Inbox, then Contacts), each once and
		// checked; the sender of the last Top message comes again in Contacts but is listed once.
		assertEquals(List.of("true Root Sender root@example.com", "true Eve eve@example.com",
				"true Ann Lee ann@example.com", "true Bob Stone bob@example.com", "true Dan Cole dan@example.com"),
				senders());
	}

	@Test
	void theHeaderCheckboxUnchecksAndChecksEverySender() {
		trace();
		JTableHeader header = p.emailIdtable.getTableHeader();
		for (String state : new String[] { "false", "true" }) {
			Ui.onEdt(() -> {
				// Clicks the centre of header column 0. The header starts checked, so the first
				// pass unchecks every row and the second checks them all again.
				Rectangle r = header.getHeaderRect(0);
				header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
						r.x + r.width / 2, r.y + r.height / 2, 1, false));
				return null;
			});
			assertTrue(senders().stream().allMatch(s -> s.startsWith(state + " ")), senders().toString());
		}
	}

	@Test
	void senderSplitTakesTheCheckedSendersOnly() {
		Ui.openCard(p, mail, p.splitbyemailRadioButton);
		Ui.click(p.byemailsplitButton);
		// Splitting before a trace finds the sender table empty.
		assertTrue(Ui.answer("OK").startsWith("Table should not be empty,"));
		Ui.click(p.fromtraceButton);
		Ui.answer("OK");
		Ui.waitFor(() -> p.fromtraceButton.isEnabled());
		browse(p.byemailbrowseButton, p.byemaildestinationtextField);
		Ui.onEdt(() -> {
			// Row 3 is the second Inbox sender in trace order; unchecking it leaves that sender
			// out of the part.
			p.emailIdtable.setValueAt(false, 3, 0);
			return null;
		});

		assertEquals("PST Files Successfully Saved On " + out, split(p.byemailsplitButton));
		File part = part("mail_splitbyemail", "spiltbyemailpstPart0.pst");
		// Ann's 13 among the first 25 of Inbox; Bob's are left out.
		assertEquals(13, Ui.count(part, "Inbox"));
		assertEquals(1, Ui.count(part, "Inbox", "Work"));
		// The root keeps Top's two messages, whose senders stay checked.
		assertEquals(2, Ui.count(part));
	}

	String tree(TreeNode node) {
		String s = node.toString();
		for (int i = 0; i < node.getChildCount(); i++) {
			// Nests each node's children in brackets after its label, separated by commas, so the
			// whole tree compares as one string.
			s += (i == 0 ? "[" : ", ") + tree(node.getChildAt(i)) + (i == node.getChildCount() - 1 ? "]" : "");
		}
		return s;
	}

	void preview() {
		Ui.click(p.byfoldersaddtreeButton);
		// The root label becomes the store path, the first row is checked and the button comes
		// back on once the preview is loaded.
		Ui.waitFor(() -> p.tree.getModel().getRoot().toString().equals(mail.getPath())
				&& p.tree.isPathChecked(p.tree.getPathForRow(0)) && p.byfoldersaddtreeButton.isEnabled());
	}

	@Test
	void previewLoadsTheFolderTreeWithFoldersThatHoldItemsInBoldAndTheRootChecked() {
		Ui.openCard(p, mail, p.splitbyfolderRadioButton);
		preview();
		// Folders that hold items get an html bold label; Archive and its children hold none and
		// stay plain.
		assertEquals(mail.getPath() + "[<html><b>Top[<html><b>Inbox[<html><b>Work], <html><b>Contacts, Archive[Archive[Old]]]]",
				Ui.onEdt(() -> tree((TreeNode) p.tree.getModel().getRoot())));
	}

	TreePath path(String... labels) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) p.tree.getModel().getRoot();
		for (String label : labels) {
			for (int i = 0; i < node.getChildCount(); i++) {
				// Labels are matched as displayed, html included; a label with no match leaves the
				// walk at the current node.
				if (node.getChildAt(i).toString().equals(label)) {
					node = (DefaultMutableTreeNode) node.getChildAt(i);
					break;
				}
			}
		}
		return new TreePath(node.getPath());
	}

	@Test
	void folderSplitCopiesTheCheckedFoldersIntoOneOrSeparatePartsIgnoringDuplicates() {
		Ui.openCard(p, mail, p.splitbyfolderRadioButton);
		Ui.click(p.splitButton);
		assertEquals("Please select folders from pst file", Ui.answer("OK"));
		preview();
		browse(p.byfoldersbrowseButton, p.byfoldersdestinationtextField);
		Ui.onEdt(() -> {
			// Unchecks Work only and turns on skipping of duplicate mail.
			p.tree.removeCheckingPath(path("<html><b>Top", "<html><b>Inbox", "<html><b>Work"));
			p.byFolderDupicateMailCheckBox.doClick();
			return null;
		});

		assertEquals("Pst files successfully saved On " + out, split(p.splitButton));
		File single = part("mail_splitbyfolders", "spiltbyfolderpstPart0.pst");
		// The demo's 25 of Inbox's 30; both contacts and one of the two notes; the note in Top is
		// in another folder, so it stays.
		assertEquals(25, Ui.count(single, "Inbox"));
		assertEquals(3, Ui.count(single, "Contacts"));
		assertEquals(2, Ui.count(single));
		assertNull(PersonalStorage.fromFile(single.getPath()).getRootFolder().getSubFolder("Inbox").getSubFolder("Work"));

		// A destination where no file can be made.
		Ui.click(p.byfoldersbrowseButton);
		Ui.choose(new File("/proc"));
		assertEquals("File is in use or File is missing", split(p.splitButton));
		// The test waits for Browse to be enabled again before choosing a usable folder.
		Ui.waitFor(() -> p.byfoldersbrowseButton.isEnabled());
		browse(p.byfoldersbrowseButton, p.byfoldersdestinationtextField);

		Ui.onEdt(() -> {
			// Separate stores put one part per checked folder in a directory tree that follows the
			// folder path; the unchecked Work folder gets no directory.
			p.byfoldersseparatepstRadioButton.doClick();
			return null;
		});
		split(p.splitButton);
		assertEquals(2, Ui.count(part("mail_splitbyfolders1", "Top/spiltbyfolderpstPart.pst")));
		assertEquals(25, Ui.count(part("mail_splitbyfolders1", "Top/Inbox/spiltbyfolderpstPart.pst"), "Inbox"));
		assertEquals(3, Ui.count(part("mail_splitbyfolders1", "Top/Contacts/spiltbyfolderpstPart.pst"), "Contacts"));
		assertFalse(part("mail_splitbyfolders1", "Top/Inbox/Work").exists());
	}

	@Test
	void anUnreadableOrMissingSourceShowsAnErrorAndTheCardWorksAgain() throws IOException {
		// Text that is not a store, and a store deleted after its card opens, give the two
		// failures below.
		File bad = Ui.store(dir, "bad.pst", "not a store");
		File gone = Ui.store(dir, "gone.pst", "folder|Top");
		Ui.openCard(p, bad, p.splitbysizeRadioButton);
		assertEquals("File is in use or File is missing!!", split(p.bysizesplitButton));
		// After the failure the card is usable again: the file box is enabled and the progress bar
		// is hidden.
		Ui.waitFor(() -> p.bysizepstfilescomboBox.isEnabled() && !p.bysizeprogressBar.isVisible());

		Ui.click(p.bysizebackButton);
		Ui.openCard(p, gone, p.splitbyemailRadioButton);
		Files.delete(gone.toPath());
		Ui.click(p.fromtraceButton);
		assertEquals("File not found!!", Ui.answer("OK"));
		Ui.waitFor(() -> p.fromtraceButton.isEnabled() && !p.byemailprogressBar.isVisible());

		Ui.click(p.byemailbackButton);
		Ui.onEdt(() -> {
			// Row 0 is the unreadable store, which the folder card then fails to preview.
			p.table.setRowSelectionInterval(0, 0);
			p.splitbyfolderRadioButton.doClick();
			return null;
		});
		Ui.click(p.nextButton);
		Ui.click(p.byfoldersaddtreeButton);
		assertEquals("File is in use or File not found", Ui.answer("OK"));
		Ui.waitFor(() -> p.byfoldersaddtreeButton.isEnabled() && p.splitButton.isEnabled());
	}
}
