import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.aspose.email.FolderInfo;
import com.aspose.email.PersonalStorage;

/**
 * Drives the program as a user would: starts it as main does (the demo), clicks its buttons,
 * answers its dialogs and file choosers, and reads the stores it writes.
 */
class Ui {
	static final Path HOME;

	static {
		try {
			HOME = Files.createTempDirectory("home");
			Files.createDirectories(HOME.resolve("Documents"));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		System.setProperty("user.home", HOME.toString());
	}

	/**
	 * The text of the demo notice that start answered.
	 */
	static String notice;

	/**
	 * Runs main, answers the demo notice and returns the window.
	 */
	static PstSplitMain start() {
		PstSplitMain old = PstSplitMain.frame;
		PstSplitMain.main(new String[0]);
		notice = answer("OK");
		waitFor(() -> PstSplitMain.frame != old && PstSplitMain.frame.isShowing());
		return PstSplitMain.frame;
	}

	static <T> T onEdt(Callable<T> call) {
		AtomicReference<T> result = new AtomicReference<T>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(call.call());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result.get();
	}

	static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 60000;
		while (!onEdt(condition)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("Timed out waiting");
			}
			sleep(50);
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Clicks later on the event thread, so a dialog the click opens does not block the test.
	 */
	static void click(JButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	/**
	 * Finds the button of the frame that shows this image, for the buttons no field holds.
	 */
	static JButton button(PstSplitMain p, String image) {
		return onEdt(() -> find(p, JButton.class, b -> b.getIcon() instanceof ImageIcon
				&& ((ImageIcon) b.getIcon()).getDescription().endsWith("/" + image + ".png")));
	}

	static <T extends Component> T find(Component c, Class<T> type, Predicate<T> test) {
		if (type.isInstance(c) && test.test(type.cast(c))) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static <T extends Component> T showing(Class<T> type) {
		for (Window w : Window.getWindows()) {
			T found = w instanceof JDialog && w.isShowing() ? find(w, type, x -> true) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Waits for a message or confirm dialog, presses its button and returns its message.
	 */
	static String answer(String buttonText) {
		AtomicReference<JOptionPane> pane = new AtomicReference<JOptionPane>();
		waitFor(() -> {
			pane.set(showing(JOptionPane.class));
			return pane.get() != null;
		});
		click(onEdt(() -> find(pane.get(), JButton.class, b -> buttonText.equals(b.getText()))));
		waitFor(() -> !pane.get().isShowing());
		return String.valueOf(pane.get().getMessage());
	}

	/**
	 * Waits for a file chooser, selects the files in it and approves them.
	 */
	static void choose(File... files) {
		AtomicReference<JFileChooser> chooser = new AtomicReference<JFileChooser>();
		waitFor(() -> {
			chooser.set(showing(JFileChooser.class));
			return chooser.get() != null;
		});
		SwingUtilities.invokeLater(() -> {
			if (chooser.get().isMultiSelectionEnabled()) {
				chooser.get().setSelectedFiles(files);
			} else {
				chooser.get().setSelectedFile(files[0]);
			}
			chooser.get().approveSelection();
		});
		waitFor(() -> !chooser.get().isShowing());
	}

	/**
	 * Writes a store in the stand-in's text form: records are given with "|" between fields.
	 */
	static File store(Path dir, String name, String... records) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (String record : records) {
			sb.append(record.replace('|', '\t')).append('\n');
		}
		return Files.writeString(dir.resolve(name), sb, StandardCharsets.UTF_8).toFile();
	}

	/**
	 * The number of messages in the folder of a store that the display names lead to.
	 */
	static int count(File store, String... folders) {
		FolderInfo folder = PersonalStorage.fromFile(store.getPath()).getRootFolder();
		for (String name : folders) {
			folder = folder.getSubFolder(name);
		}
		return folder.getContentCount();
	}

	/**
	 * Adds the files through the chooser and waits for the adding to complete.
	 */
	static void addFiles(PstSplitMain p, File... files) {
		click(button(p, "add-file-btn"));
		choose(files);
		answer("OK");
	}

	/**
	 * Adds the file, selects it, picks the split option and goes to its card.
	 */
	static void openCard(PstSplitMain p, File file, javax.swing.JRadioButton option) {
		addFiles(p, file);
		onEdt(() -> {
			int row = p.table.getRowCount() - 1;
			p.table.setRowSelectionInterval(row, row);
			option.doClick();
			return null;
		});
		click(p.nextButton);
		waitFor(() -> !p.table.isShowing());
	}
}
