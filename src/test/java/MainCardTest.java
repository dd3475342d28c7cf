/*
 * Exercises the file list card end to end: the demo start, adding files and folders, removal,
 * handing selected rows to a split card, and the About and close dialogs. Each test gets a new
 * window from Ui.start and three small stores in a temporary directory, and the window is disposed
 * on the event thread afterwards. Dialogs are answered through Ui.answer, which returns the
 * message they showed, so each assertion on a message also waits for that dialog to appear and
 * close.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainCardTest {
	@TempDir
	Path dir;
	PstSplitMain p;
	File a, b, c;

	@BeforeEach
	void open() throws IOException {
		p = Ui.start();
		// The one record becomes the 11 bytes folder, tab, Top, newline, so the table shows 11
		// Byte(s).
		a = Ui.store(dir, "a.pst", "folder|Top");
		// 1536 bytes, shown as 1.5 KB
		b = Ui.store(dir, "b.pst", "folder|Top", "message|||||||" + "x".repeat(1510));
		// A third row lets selectFirstAndLast leave a gap in the selection.
		c = Ui.store(dir, "c.pst", "folder|Top");
	}

	@AfterEach
	void close() {
		Ui.onEdt(() -> {
			p.dispose();
			return null;
		});
	}

	List<String> rows() {
		return Ui.onEdt(() -> {
			List<String> rows = new ArrayList<String>();
			for (int i = 0; i < p.table.getRowCount(); i++) {
				// Column 0 holds the path and column 1 the size text, read on the event thread.
				rows.add(p.table.getValueAt(i, 0) + " " + p.table.getValueAt(i, 1));
			}
			return rows;
		});
	}

	void selectFirstAndLast() {
		Ui.onEdt(() -> {
			// Selects rows 0 and 2 and leaves row 1 out, so callers need at least three rows.
			p.table.setRowSelectionInterval(0, 0);
			p.table.addRowSelectionInterval(2, 2);
			return null;
		});
	}

	@Test
	void startShowsTheDemoNoticeThenTheWindowAndWritesTheLog() throws IOException {
		assertEquals("Demo version will export only 25 items per folder. Click on buy to purchase full version.",
				Ui.notice);
		assertEquals(List.of("Split by Sender Email Id", "Split by Date", "Split by Size", "Split by Folder"),
				List.of(p.splitbyemailRadioButton.getText(), p.splitbydateRadioButton.getText(),
						p.splitbysizeRadioButton.getText(), p.splitbyfolderRadioButton.getText()));
		assertTrue(p.splitbysizeRadioButton.isSelected());
		for (String image : List.of("add-file-btn", "info-btn", "help-btn", "buy-btn", "close-btn")) {
			assertTrue(Ui.button(p, image).isShowing(), image);
		}
		assertTrue(p.addFolderButton.isShowing() && p.removeButton.isShowing() && p.removeAllButton.isShowing());
		// The log lies under the temporary home that Ui sets as user.home before any window is
		// made.
		String log = Files.readString(Ui.HOME.resolve("Documents/Acme Mailbox Divider.log"));
		assertTrue(log.contains("Emailtxt Error"), log);
	}

	@Test
	void addFilesListsPathAndSizeOnceAndRefusesAMissingFile() {
		Ui.addFiles(p, a, b);
		// Adding b a second time must not add a row, as the two-row list below shows.
		Ui.addFiles(p, b);
		assertEquals(List.of(a + " 11 Byte(s)", b + " 1.5 KB"), rows());
		Ui.click(Ui.button(p, "add-file-btn"));
		Ui.choose(new File(dir.toFile(), "gone.pst"));
		assertEquals("File doesn't exists!!", Ui.answer("OK"));
		assertEquals(2, rows().size());
	}

	@Test
	void addFolderListsEveryPstBelowItOnce() throws IOException {
		Path deeper = Files.createDirectories(dir.resolve("sub/deeper"));
		File d = Ui.store(deeper, "d.pst", "folder|Top");
		Ui.store(deeper, "notes.txt", "x");
		// The second pass finds only files already listed, so four rows prove that adding skips
		// duplicates, looks two levels down and ignores the text file.
		for (int i = 0; i < 2; i++) {
			Ui.click(p.addFolderButton);
			Ui.choose(dir.toFile());
			assertEquals("Adding prcocess has been completed", Ui.answer("OK"));
		}
		List<String> rows = rows();
		assertEquals(4, rows.size(), rows.toString());
		for (File f : new File[] { a, b, c, d }) {
			assertTrue(rows.stream().anyMatch(r -> r.startsWith(f + " ")), f.getPath());
		}
	}

	@Test
	void removeWarnsWithNothingToRemoveOrNothingSelected() {
		Ui.click(p.removeButton);
		assertEquals("Please add files to remove", Ui.answer("OK"));
		Ui.click(p.removeAllButton);
		assertEquals("Please add files to remove", Ui.answer("OK"));
		Ui.addFiles(p, a, b, c);
		Ui.click(p.removeButton);
		// With rows present but none selected, the warning changes.
		assertEquals("Please Select files to remove", Ui.answer("OK"));
		selectFirstAndLast();
		Ui.click(p.removeButton);
		// The rows go away after the click has run, so the test polls instead of reading at once.
		Ui.waitFor(() -> p.table.getRowCount() == 1);
		assertEquals(List.of(b + " 1.5 KB"), rows());
		Ui.click(p.removeAllButton);
		Ui.waitFor(() -> p.table.getRowCount() == 0);
	}

	@Test
	void nextSendsTheSelectedRowsToTheChosenCard() {
		Ui.click(p.nextButton);
		assertEquals("Please add pst files", Ui.answer("OK"));
		Ui.addFiles(p, a, b, c);
		Ui.click(p.nextButton);
		assertEquals("Please Select pst files", Ui.answer("OK"));
		selectFirstAndLast();
		Ui.onEdt(() -> {
			p.splitbydateRadioButton.doClick();
			return null;
		});
		Ui.click(p.nextButton);
		Ui.waitFor(() -> p.bydatecomboBox.isShowing());
		// The combo box gets the paths of the selected rows in table order, without the unselected
		// middle one.
		assertEquals(List.of(a.getPath(), c.getPath()),
				Ui.onEdt(() -> List.of(p.bydatecomboBox.getItemAt(0), p.bydatecomboBox.getItemAt(1))));
		assertEquals(2, p.bydatecomboBox.getItemCount());
	}

	@Test
	void aboutShowsTheDemoEditionAndClosingAsksFirst() {
		assertTrue(Ui.button(p, "buy-btn").isVisible());
		Ui.click(Ui.button(p, "info-btn"));
		Ui.waitFor(() -> Ui.showing(AboutDialog.class) != null);
		AboutDialog about = Ui.onEdt(() -> Ui.showing(AboutDialog.class));
		assertNotNull(Ui.onEdt(() -> Ui.find(about, JLabel.class, l -> l.getText().equals("Edition : Demo"))));
		Ui.click(Ui.onEdt(() -> Ui.find(about, JButton.class, x -> x.getText().equals("OK"))));
		Ui.waitFor(() -> !about.isShowing());

		Ui.click(Ui.button(p, "close-btn"));
		assertEquals("Are you sure you want to close this application?", Ui.answer("No"));
		// Closing through the window event must ask the same question; the event is posted later
		// so that the dialog it opens does not block the test thread.
		SwingUtilities.invokeLater(() -> p.dispatchEvent(new WindowEvent(p, WindowEvent.WINDOW_CLOSING)));
		assertEquals("Are you sure you want to close this application?", Ui.answer("No"));
		assertTrue(p.isShowing());
	}
}
