/*
 * Builds a Swing window that lists PST files, lets the user pick one of four ways to split them
 * (by sender address, by date ranges, by size or by folders), and gathers each way's settings on
 * its own card of a CardLayout. The split work is handed to SplitClass, which is built with this
 * frame, so each split button leaves its settings in frame fields and widgets, such as maxsize,
 * fromList/toList and pstfolderlist, just before the call. Background threads add files to the
 * list and build a checkbox tree of a PST's folders from Aspose.Email FolderInfo data, sharing the
 * fields root, model and lastNode. One volatile stop flag is set by every stop button and by
 * closing the window; the adding threads poll it and reset it when they finish. Helpers at the end
 * format byte sizes, build an MD5 hex string and a duplicate key for a message, and open the log
 * file.
 */
import com.aspose.email.FolderInfo;
import com.aspose.email.License;
import com.aspose.email.MapiMessage;
import com.aspose.email.PersonalStorage;
import com.toedter.calendar.JDateChooser;
import com.toedter.calendar.JTextFieldDateEditor;

import eu.essilab.lablib.checkboxtree.CheckboxTree;
import eu.essilab.lablib.checkboxtree.DefaultCheckboxTreeCellRenderer;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.regex.Matcher;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The frame keeps nearly every widget in a field rather than a local, so the inner threads and
 * SplitClass, which gets the frame, can reach them after the constructor returns. The constructor
 * builds all five cards at once; nothing is created later except dialogs and threads.
 */
public class PstSplitMain extends JFrame {

	private JPanel contentPane;
	/**
	 * Node most recently added at the top level by getTree, or found by search. getTree attaches
	 * each nested folder under whatever this holds once search returns, so it is shared state
	 * across a whole tree build.
	 */
	DefaultMutableTreeNode lastNode;
	/**
	 * Model and root node of the folder tree. AddTreeThread sets both before its first getTree
	 * call, and getTree, search and insertNodeInto need them to be non-null.
	 */
	DefaultTreeModel model;
	DefaultMutableTreeNode root;
	/**
	 * Folder paths checked in the tree, relative to the PST root and joined with File.separator.
	 * splitButton clears and refills it before each folder split, so it only ever holds the
	 * current selection.
	 */
	ArrayList<String> pstfolderlist = new ArrayList<String>();
	/**
	 * PST files found by trace1 during a folder scan. trace1 only appends, so addFolderButton
	 * clears it before every scan; without that, files from an earlier folder would be offered
	 * again.
	 */
	ArrayList<File> list = new ArrayList<File>();
	/**
	 * Empty set of strings created with the frame; being a field, one instance is shared by
	 * everything that holds this frame.
	 */
	HashSet<String> DuplicateMailSet = new HashSet<String>();
	/**
	 * Title for every dialog and also the base name of the log file. It must stay declared above
	 * logfilepath: field initializers run in order, and logfilepath reads this value while it is
	 * built.
	 */
	String messageboxtitle = "Acme Mailbox Divider";
	/**
	 * Copied from the constructor argument. When true, the constructor and each split button show
	 * the 25-items notice, the buy button is visible and closing the window opens the product
	 * page.
	 */
	boolean demo;
	/**
	 * Byte limit per output file, recomputed by bysizesplitButton from the spinner just before
	 * SplitClass is created. It uses powers of ten: 5 in MB gives 5 × 1,000,000 = 5,000,000 bytes,
	 * 2 in GB gives 2,000,000,000 bytes.
	 */
	long maxsize;
	File filechk; 
	private JPanel cardpanel;
	private JPanel addfilepanel;
	JTable table;
	JProgressBar progressBar;
	JButton stopButton;
	/**
	 * Shared cancel flag. The event thread writes it from the stop buttons and the close handlers;
	 * AddFilesThread, AddFolderThread and trace1 read it in their loops. volatile makes a write
	 * seen by those threads without locks. The adding threads reset it to false when they end so
	 * the next run starts uncancelled.
	 */
	volatile boolean stop = false;
	/**
	 * Log path under the user's home, in a Documents folder. If that folder cannot be opened,
	 * FileHandler throws in logFile and the logger is left without a file handler.
	 */
	String logfilepath = System.getProperty("user.home") + File.separator
			+ "Documents" + File.separator + messageboxtitle + ".log";

	Logger logger;
	/**
	 * Binary units for bytes2String: each is 1024 times the one before, so SPACE_MB is 1,048,576
	 * and SPACE_GB 1,073,741,824. The size split limit in maxsize uses decimal units instead.
	 */
	double SPACE_KB = 1024;
	double SPACE_MB = 1024 * SPACE_KB;
	double SPACE_GB = 1024 * SPACE_MB;
	double SPACE_TB = 1024 * SPACE_GB;
	JPanel splitoptionpanel;
	JRadioButton splitbyemailRadioButton;
	JRadioButton splitbydateRadioButton;
	JRadioButton splitbysizeRadioButton;
	JRadioButton splitbyfolderRadioButton;
	private JPanel bysizepanel;
	JProgressBar bysizeprogressBar;
	JLabel bysizefilenamelabel;
	JSpinner spinner;
	JComboBox<String> bysizesplitcomboBox;
	JLabel lblNewLabel_2;
	private JPanel panel;
	JTextField bysizeDestinationtextField;
	JButton bysizebrowseButton;
	private JPanel panel_1;
	JButton bysizesplitButton;
	JButton nextButton;
	JButton bysizestopButton;
	JButton bysizebackButton;
	JLabel bysizefolderprocessinglabel;
	JComboBox<String> bysizepstfilescomboBox;
	static PstSplitMain frame;
	JTextField bysizetemptextField;
	JButton bysizetempbutton;
	private JPanel panel_2;
	private JLabel label_1;
	private JLabel label_2;
	JScrollPane scrollPane_1;
	JButton bydateadddatebutton;
	JButton bydatedeletedatebutton;
	JTable datetable;
	private JPanel panel_3;
	JTextFieldDateEditor fromdateeditor;
	JTextFieldDateEditor todateeditor;
	JTextField bydateDestinationtextfield;
	JCheckBox byDateDupicateMailCheckBox;
	JButton bydatebrowseButton;
	JCheckBox bySizeDupicateMailCheckBox;
	JComboBox<String> bydatecomboBox;
	JButton addFolderButton;
	JButton removeButton;
	JButton removeAllButton;
	JButton bydatesplitbutton;
	JButton bydatebackbutton;
	JButton bydatestopbutton;
	JDateChooser todateChooser;
	/**
	 * Same pattern as the two date choosers' format string, so text those choosers show matches
	 * it.
	 */
	SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
	JDateChooser fromdateChooser;
	/**
	 * Last texts read from the two date editors when a row is added to datetable; they hold the
	 * dd-MMM-yyyy form the choosers display.
	 */
	String from;
	String to;
	/**
	 * Parallel lists: the same index holds the start and end of one date row from datetable.
	 */
	ArrayList<Date> fromList = new ArrayList<Date>();
	ArrayList<Date> toList = new ArrayList<Date>();
	JRadioButton bydatesinglepstRadioButton;
	JRadioButton bydatemultiplepstRadioButton;
	JProgressBar bydateprogressBar;
	JLabel bydatefolderprocessinglabel;
	JLabel lblNewLabel_1;
	JComboBox<String> byemailcomboBox;
	JButton fromtraceButton;
	JTable emailIdtable;
	JProgressBar byemailprogressBar;
	JCheckBox byEmailDupicateMailCheckBox;
	JButton byemailsplitButton;
	JButton byemailbackButton;
	JTextField byemaildestinationtextField;
	JLabel byemailfolderprocessinglabel;
	private JPanel panel_4;
	JButton byemailbrowseButton;
	JButton byemailstopButton;
	long Totalmailcount;
	JCheckBox byFolderDupicateMailCheckBox;
	JTextField byfoldersdestinationtextField;
	JButton byfoldersbrowseButton;
	CheckboxTree tree;
	JComboBox<String> byfolderscomboBox;
	JProgressBar byfolderprogressBar;
	JLabel byfoldernamelabel;
	JRadioButton byfoldersseparatepstRadioButton;
	JRadioButton byfolderssinglepstRadioButton;
	JButton byfoldersaddtreeButton;
	JButton splitButton;
	JButton byfolderbackButton;
	private JPanel panel_6;
	JButton byfolderstopButton;
	/**
	 * These icons load from the classpath root while the frame is constructed, before the
	 * constructor body runs. A missing image makes getResource return null, and ImageIcon's URL
	 * constructor then throws, so construction fails.
	 */
	ImageIcon confirmIcon = new ImageIcon(PstSplitMain.class.getResource("/about-icon-2.png"));
	ImageIcon showmessageIcon = new ImageIcon(PstSplitMain.class.getResource("/information-2.png"));
	ImageIcon checkIcon = new ImageIcon(PstSplitMain.class.getResource("/check.png"));
	private JLabel lblNewLabel_4;
	private JLabel lblNewLabel_6;
	private JLabel label_3;
	private JLabel label_4;
	private JLabel label_5;

	/**
	 * Launch the application.
	 */
	
	public static void main(String[] args) {
		// Creates and shows the frame on the event dispatch thread, as Swing requires. The system
		// look and feel is set first so every component created afterwards picks it up. main
		// always passes true, so launching through it starts in demo mode.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {					
					UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());					
					frame = new PstSplitMain(true);					
					frame.setLocationRelativeTo(null); 					
					frame.setVisible(true);							
				} catch (Exception e) {					
					// Any failure while building the window is only printed; no frame is shown
					// then.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */

	public PstSplitMain(boolean demoMode) {
		// The demo notice below appears before any component exists, parented to this still-empty
		// frame.
		setIconImage(Toolkit.getDefaultToolkit().getImage(PstSplitMain.class.getResource("/mainIcon.png")));
		demo = demoMode;
		if (demo) {
			JOptionPane.showMessageDialog(PstSplitMain.this, "Demo version will export only 25 items per folder. Click on buy to purchase full version.", messageboxtitle, JOptionPane.INFORMATION_MESSAGE,showmessageIcon);
			
		}
		setTitle(" v19.0");
		setBackground(Color.WHITE);
		setResizable(false);
		// The window does nothing by itself when closed; the listener decides. Declining the
		// confirmation therefore leaves the window open and any running work untouched.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				if (JOptionPane.showConfirmDialog(PstSplitMain.this,
						"Are you sure you want to close this application?", messageboxtitle,
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,confirmIcon) == JOptionPane.YES_OPTION) {
					// logger is not yet set when this listener is registered, but logFile runs
					// later in the constructor, before the window can be shown, so it is set by
					// the time a close happens.
					logger.info("Application has been closed by user");
					// stop is set before exit so loops still running see a cancel; System.exit
					// then ends the process anyway.
					stop = true;
					if (demo) {
						// A failure to open the browser is swallowed so the exit below still
						// happens.
						try {
							Desktop.getDesktop().browse(new URI("https://www.vendor.example/mac/product.php"));
						} catch (URISyntaxException | IOException ex) {								
						}
					}
					System.exit(0);
				}
			}
		});
		
		// Absolute layout: contentPane has no layout manager, so each child is placed by
		// setBounds. The top 73 pixels are left for the top bar image, and cardpanel starts right
		// below it.
		setBounds(100, 100, 741, 538);
		contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		// Must come before any logger use: the catch of the license block below and both close
		// handlers call logger.info.
		logFile();
		// Decrypt the bundled data.txt into a temporary Email.txt, apply it as the license and delete it.

		try {

			// getResourceAsStream returns null when data.txt is absent; the exception that follows
			// lands in the catch below, the license is not applied and the constructor carries on.
			InputStream is = PstSplitMain.class.getResourceAsStream("/data.txt");
			byte[] buff = new byte[is.available()];
			is.read(buff);
			ency td = new ency();
			String decrpt = td.decrypt(buff);
			// setLicense takes a file path, so the decrypted text is written to the temp folder;
			// it stays on disk only until the delete that follows.
			OutputStream outStream = new FileOutputStream(
					System.getProperty("java.io.tmpdir") + File.separator + "Email.txt");
			outStream.write(decrpt.getBytes());
			is.close();
			outStream.flush();
			outStream.close();
			File file = new File(System.getProperty("java.io.tmpdir") + File.separator + "Email.txt");
			if (file.exists()) {
				License lic = new License();
				lic.setLicense(file.getPath());
				
				file.delete();
			}			
			// A second check deletes the file if it is still there after the first branch, for
			// instance when the first delete returned false.
			file = new File(System.getProperty("java.io.tmpdir") + File.separator + "Email.txt");

			if (file.exists()) {

				file.delete();
			}
		}

		catch (Exception e1) {
			// Reading, decrypting, writing and applying all end here on failure; only a fixed
			// message is logged and the UI is still built.
			logger.info("Emailtxt Error");
		}

		// License Code Ends

		cardpanel = new JPanel();
		cardpanel.setBackground(Color.WHITE);
		cardpanel.setBounds(0, 73, 742, 443);
		contentPane.add(cardpanel);
		// Five cards share this panel: the file list, size, date, sender and folder split. Cards
		// are shown by their name strings, and the back buttons return to the file list by its
		// name.
		cardpanel.setLayout(new CardLayout(0, 0));

		addfilepanel = new JPanel();
		addfilepanel.setBackground(Color.WHITE);
		addfilepanel.setVisible(false);
		// The card names are plain identifiers; nextButton and the back buttons must use exactly
		// these strings, or show() silently does nothing.
		cardpanel.add(addfilepanel, "name_5452771650144578");
		addfilepanel.setLayout(null);

		// Each image button here swaps its icon on mouse enter and exit for a hover effect and
		// paints no border or content area, so only the image shows. The same pattern repeats for
		// every button below. Its click handler is attached at the end of the constructor.
		JButton addButton = new JButton("");
		addButton.setFocusPainted(false);
		addButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/add-file-btn.png")));
		addButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				addButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/add-file-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				addButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/add-file-btn.png")));
			}
		});
		addButton.setContentAreaFilled(false);
		addButton.setBorderPainted(false);
		addButton.setBackground(Color.WHITE);
		addButton.setBounds(0, 40, 160, 40);
		addfilepanel.add(addButton);

		// add files and browse
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(170, 11, 563, 252);
		addfilepanel.add(scrollPane);

		// table with colummns
		Object[][] data = {};
		String[] cols = { "File Path", "File Size" };
		// Rows hold a File in column 0 and a formatted size string in column 1. Cells are
		// read-only, so rows change only through the add and remove buttons and the adding
		// threads.
		DefaultTableModel tablemodel = new DefaultTableModel(data, cols) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		table = new JTable(tablemodel);
		table.setBorder(null);
		table.getTableHeader().setReorderingAllowed(false);
		table.setFillsViewportHeight(true);
		table.setFont(new Font("Calibri", Font.PLAIN, 12));
		table.getTableHeader().setFont(new Font("Calibri", Font.BOLD, 13));
		table.getTableHeader().setBackground(Color.WHITE);
		scrollPane.setViewportView(table);

		// Belongs to the file list card; AddFilesThread and AddFolderThread show it while they run
		// and hide it again when they finish.
		progressBar = new JProgressBar();
		progressBar.setFont(new Font("Calibri", Font.PLAIN, 12));
		progressBar.setBackground(Color.WHITE);
		progressBar.setVisible(false);
		progressBar.setBounds(170, 263, 563, 18);
		addfilepanel.add(progressBar);

		// stop button
		stopButton = new JButton("");
		stopButton.setFocusPainted(false);
		stopButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/stop-btn.png")));
		stopButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				stopButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/stop-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				stopButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/stop-btn.png")));
			}
		});
		stopButton.setBorderPainted(false);
		stopButton.setContentAreaFilled(false);
		stopButton.setBackground(Color.WHITE);
		stopButton.setVisible(false);
		// Only sets the shared flag; the running add thread notices it at its next check and
		// resets it when it ends.
		stopButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int result = JOptionPane.showConfirmDialog(PstSplitMain.this,
						"Are you sure you want to stop the process?", messageboxtitle, JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE,confirmIcon);
				if (result == JOptionPane.YES_OPTION) {
					stop = true;
				}
			}
		});
		stopButton.setBounds(404, 407, 105, 30);
		addfilepanel.add(stopButton);

		splitoptionpanel = new JPanel();
		splitoptionpanel.setBackground(Color.WHITE);
		splitoptionpanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Split Options :",
				TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		((TitledBorder) splitoptionpanel.getBorder()).setTitleFont(new Font("Calibri", Font.PLAIN, 15));
		splitoptionpanel.setBounds(170, 296, 563, 81);
		addfilepanel.add(splitoptionpanel);
		splitoptionpanel.setLayout(null);
		// The group keeps one split option selected at a time. Size starts selected and a user
		// cannot clear a grouped radio button, so nextButton always finds one option chosen.
		ButtonGroup bg = new ButtonGroup();
		splitbyemailRadioButton = new JRadioButton("Split by Sender Email Id");
		splitbyemailRadioButton.setFocusPainted(false);
		splitbyemailRadioButton.setFont(new Font("Dialog", Font.PLAIN, 12));
		splitbyemailRadioButton.setBackground(Color.WHITE);
		splitbyemailRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		splitbyemailRadioButton.setBounds(6, 31, 174, 23);
		splitoptionpanel.add(splitbyemailRadioButton);
		bg.add(splitbyemailRadioButton);

		splitbydateRadioButton = new JRadioButton("Split by Date");
		splitbydateRadioButton.setFocusPainted(false);
		splitbydateRadioButton.setFont(new Font("Dialog", Font.PLAIN, 12));
		splitbydateRadioButton.setBackground(Color.WHITE);
		splitbydateRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		splitbydateRadioButton.setBounds(189, 31, 117, 23);
		splitoptionpanel.add(splitbydateRadioButton);
		bg.add(splitbydateRadioButton);

		splitbysizeRadioButton = new JRadioButton("Split by Size");
		splitbysizeRadioButton.setFocusPainted(false);
		splitbysizeRadioButton.setFont(new Font("Dialog", Font.PLAIN, 12));
		splitbysizeRadioButton.setBackground(Color.WHITE);
		splitbysizeRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		splitbysizeRadioButton.setBounds(450, 31, 107, 23);
		splitbysizeRadioButton.setSelected(true);
		splitoptionpanel.add(splitbysizeRadioButton);
		bg.add(splitbysizeRadioButton);

		splitbyfolderRadioButton = new JRadioButton("Split by Folder");
		splitbyfolderRadioButton.setFocusPainted(false);
		splitbyfolderRadioButton.setFont(new Font("Dialog", Font.PLAIN, 12));
		splitbyfolderRadioButton.setBackground(Color.WHITE);
		splitbyfolderRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		splitbyfolderRadioButton.setBounds(312, 31, 123, 23);
		splitoptionpanel.add(splitbyfolderRadioButton);
		bg.add(splitbyfolderRadioButton);

		nextButton = new JButton("");
		nextButton.setFocusPainted(false);
		nextButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/next-btn.png")));
		nextButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				nextButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/next-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				nextButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/next-btn.png")));
			}
		});
		nextButton.setBorderPainted(false);
		nextButton.setContentAreaFilled(false);
		nextButton.setBackground(Color.WHITE);
		nextButton.addActionListener(new ActionListener() {

			// Requires at least one row and at least one selected row. It then copies the selected
			// paths into the combo box of the chosen split card and shows that card. Each of the
			// four combo boxes is emptied just before its own check, so cards not chosen this time
			// keep no stale list.
			public void actionPerformed(ActionEvent e) {

				
				if (table.getModel().getRowCount() < 1) {
					JOptionPane.showMessageDialog(PstSplitMain.this, "Please add pst files", messageboxtitle,
							JOptionPane.WARNING_MESSAGE,showmessageIcon);
					
					return;
				}
				int[] selRows = table.getSelectedRows();
				if (selRows.length < 1) {
					JOptionPane.showMessageDialog(PstSplitMain.this, "Please Select pst files", messageboxtitle,
							JOptionPane.WARNING_MESSAGE,showmessageIcon);
					
					return;
				}

				// Split By size
				bysizepstfilescomboBox.removeAllItems();
				if (splitbysizeRadioButton.isSelected()) {
					for (int row : selRows) {
						// Column 0 holds a File, and File.toString gives its path, so the combo
						// box shows the full path.
						bysizepstfilescomboBox.addItem(table.getValueAt(row, 0).toString());

					}

					CardLayout cardLayout = (CardLayout) (cardpanel.getLayout());
					cardLayout.show(cardpanel, "name_5458612567414531");
				}
				// Split By Date
				bydatecomboBox.removeAllItems();
				if (splitbydateRadioButton.isSelected()) {
					for (int row : selRows) {
						bydatecomboBox.addItem(table.getValueAt(row, 0).toString());
					}

					CardLayout cardLayout = (CardLayout) (cardpanel.getLayout());
					cardLayout.show(cardpanel, "name_5622928762909863");
				}
				// Split by Email Address
				byemailcomboBox.removeAllItems();
				if (splitbyemailRadioButton.isSelected()) {
					for (int row : selRows) {
						byemailcomboBox.addItem(table.getValueAt(row, 0).toString());
					}

					CardLayout cardLayout = (CardLayout) (cardpanel.getLayout());
					cardLayout.show(cardpanel, "name_5717053412317285");
				}
				// Split By Folder

				byfolderscomboBox.removeAllItems();
				if (splitbyfolderRadioButton.isSelected()) {
					for (int row : selRows) {
						byfolderscomboBox.addItem(table.getValueAt(row, 0).toString());
					}
					CardLayout cardLayout = (CardLayout) (cardpanel.getLayout());
					cardLayout.show(cardpanel, "name_5808313781979268");
				}
			}
		});
		nextButton.setBounds(515, 407, 105, 30);
		addfilepanel.add(nextButton);

		addFolderButton = new JButton();
		addFolderButton.setFocusPainted(false);
		addFolderButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				addFolderButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/add-folder-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				addFolderButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/add-folder-btn.png")));
			}
		});
		addFolderButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/add-folder-btn.png")));
		addFolderButton.setContentAreaFilled(false);
		addFolderButton.setBorderPainted(false);
		addFolderButton.setBackground(Color.WHITE);
		addFolderButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// trace1 only appends to the shared list field, so it is emptied before each scan;
				// the thread receives this same list and adds what it finds.
				list.clear();
				JFileChooser chooser = new JFileChooser(System.getProperty("user.home") + File.separator + "Desktop");
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				chooser.setMultiSelectionEnabled(false);
				chooser.setAcceptAllFileFilterUsed(true);

				int ret = chooser.showOpenDialog(PstSplitMain.this);
				if (ret == JFileChooser.APPROVE_OPTION) {
					File check = new File(chooser.getSelectedFile() + "");
					if (!check.exists()) {
						JOptionPane.showMessageDialog(PstSplitMain.this, "Folder doesn't exists!!", messageboxtitle,
								JOptionPane.ERROR_MESSAGE,showmessageIcon);
						
						return;
					}

					File folder = chooser.getSelectedFile();
					// Scanning runs on its own thread so this handler returns at once and the
					// window keeps painting while large folders are walked.
					AddFolderThread addFolderobj = new AddFolderThread(list, folder);
					addFolderobj.start();

				}

			}
		});

		addFolderButton.setBounds(0, 80, 160, 40);
		addfilepanel.add(addFolderButton);

		removeButton = new JButton();
		removeButton.setFocusPainted(false);
		removeButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				removeButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/remove-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				removeButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/remove-btn.png")));
			}
		});
		removeButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/remove-btn.png")));
		removeButton.setContentAreaFilled(false);
		removeButton.setBorderPainted(false);
		removeButton.setBackground(Color.WHITE);
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Selected indices come back in ascending order, so rows are removed from the last
				// to the first. With rows 2 and 5 selected, row 5 goes first and row 2 is still at
				// index 2; the other order would shift the old row 5 to index 4.
				DefaultTableModel tablemodel = (DefaultTableModel) table.getModel();
				int[] selectedRows = table.getSelectedRows();
				if (tablemodel.getRowCount() < 1) {
					JOptionPane.showMessageDialog(PstSplitMain.this, "Please add files to remove", messageboxtitle,
							JOptionPane.INFORMATION_MESSAGE,showmessageIcon);
					
					return;
				}
				if (selectedRows.length < 1) {
					JOptionPane.showMessageDialog(PstSplitMain.this, "Please Select files to remove", messageboxtitle,
							JOptionPane.INFORMATION_MESSAGE,showmessageIcon);
					
					return;
				}
				// Remove Selected Files
				for (int i = selectedRows.length - 1; i >= 0; i--) {
					tablemodel.removeRow(selectedRows[i]);
				}
			}
		});
		removeButton.setBounds(0, 120, 160, 40);
		addfilepanel.add(removeButton);

		removeAllButton = new JButton("");
		removeAllButton.setFocusPainted(false);
		removeAllButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				removeAllButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/remove-all-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				removeAllButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/remove-all-btn.png")));
			}
		});
		removeAllButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/remove-all-btn.png")));
		removeAllButton.setContentAreaFilled(false);
		removeAllButton.setBorderPainted(false);
		removeAllButton.setBackground(Color.WHITE);
		removeAllButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Removes from the bottom up so each index is still valid when its turn comes; the
				// warning covers an already empty table.
				DefaultTableModel tablemodel = (DefaultTableModel) table.getModel();
				int Rows = table.getModel().getRowCount();
				if (Rows < 1) {
					JOptionPane.showMessageDialog(PstSplitMain.this, "Please add files to remove", messageboxtitle,
							JOptionPane.INFORMATION_MESSAGE,showmessageIcon);
					
					return;
				}
				for (int i = Rows - 1; i >= 0; i--) {
					tablemodel.removeRow(i);
				}
			}
		});
		removeAllButton.setBounds(0, 160, 160, 40);
		addfilepanel.add(removeAllButton);

		JButton closebutton = new JButton("");
		closebutton.setFocusPainted(false);
		closebutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/close-btn.png")));
		closebutton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				closebutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/close-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {

				closebutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/close-btn.png")));
			}
		});
		closebutton.setBorderPainted(false);
		closebutton.setContentAreaFilled(false);
		closebutton.addActionListener(new ActionListener() {
			// Same confirm, stop and exit steps as the window close listener; the two handlers
			// must be changed together.
			public void actionPerformed(ActionEvent e) {
				if (JOptionPane.showConfirmDialog(PstSplitMain.this,
						"Are you sure you want to close this application?", messageboxtitle,
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,confirmIcon) == JOptionPane.YES_OPTION) {
					logger.info("Application has been closed by user");
					stop = true;

					if (demo) {
						try {
							Desktop.getDesktop().browse(new URI("https://www.vendor.example/mac/product.php"));
						} catch (URISyntaxException | IOException ex) {

						}
					}

					System.exit(0);

				}

			}
		});
		closebutton.setBackground(Color.WHITE);
		closebutton.setBounds(625, 407, 105, 30);
		addfilepanel.add(closebutton);

		JButton aboutButton = new JButton("");
		aboutButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/info-btn.png")));
		aboutButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				aboutButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/info-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				aboutButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/info-btn.png")));
			}
		});

		aboutButton.addActionListener(new ActionListener() {
			// AboutDialog receives a mode string, "Full" or "Demo", chosen from the demo flag, and
			// is centred on the frame.
			public void actionPerformed(ActionEvent e) {
				AboutDialog dialog;
				if (!demo) {
					dialog = new AboutDialog(PstSplitMain.this, true, "Full");
				} else {
					dialog = new AboutDialog(PstSplitMain.this, true, "Demo");
				}
				dialog.setLocationRelativeTo(PstSplitMain.this);
				dialog.setVisible(true);
			}
		});
		aboutButton.setBorderPainted(false);
		aboutButton.setContentAreaFilled(false);
		aboutButton.setFocusPainted(false);
		aboutButton.setBounds(10, 404, 35, 30);
		addfilepanel.add(aboutButton);

		JButton helpButton = new JButton("");
		helpButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				helpButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/help-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				helpButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/help-btn.png")));
			}
		});

		helpButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/help-btn.png")));
		helpButton.addActionListener(new ActionListener() {
			// Opens the product guide in the default browser; any failure to open it is ignored.
			public void actionPerformed(ActionEvent e) {
				try {
					Desktop.getDesktop()
							.browse(new URI("https://www.vendor.example/guide/product.php"));
				} catch (URISyntaxException | IOException ex) {

				}
			}
		});
		helpButton.setBorderPainted(false);
		helpButton.setContentAreaFilled(false);
		helpButton.setFocusPainted(false);
		helpButton.setBounds(56, 404, 35, 30);
		addfilepanel.add(helpButton);

		JButton buyButton = new JButton("");
		buyButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/buy-btn.png")));
		buyButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				buyButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/buy-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				buyButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/buy-btn.png")));
			}
		});
		buyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					Desktop.getDesktop().browse(new URI("https://www.vendor.example/buy/product.php"));
				} catch (URISyntaxException | IOException ex) {

				}
			}
		});
		// The buy button is only visible in demo mode.
		if (demo) {
			buyButton.setVisible(true);
		} else {
			buyButton.setVisible(false);
		}
		buyButton.setBorderPainted(false);
		buyButton.setContentAreaFilled(false);
		buyButton.setFocusPainted(false);
		buyButton.setBounds(100, 404, 35, 30);
		addfilepanel.add(buyButton);
		
		// Decorative images. With no layout manager, components added later are painted beneath
		// earlier ones, so these sit behind the buttons added before them.
		lblNewLabel_6 = new JLabel("");
		lblNewLabel_6.setIcon(new ImageIcon(PstSplitMain.class.getResource("/bottombar.png")));
		lblNewLabel_6.setBounds(160, 400, 584, 46);
		addfilepanel.add(lblNewLabel_6);
		
		lblNewLabel_4 = new JLabel("");
		lblNewLabel_4.setIcon(new ImageIcon(PstSplitMain.class.getResource("/sidebar.png")));
		lblNewLabel_4.setBounds(0, 0, 160, 450);
		addfilepanel.add(lblNewLabel_4);

		// Bysize gui
		bysizepanel = new JPanel();
		bysizepanel.setBackground(Color.WHITE);
		bysizepanel.setLocation(-10, -122);
		cardpanel.add(bysizepanel, "name_5458612567414531");
		bysizepanel.setLayout(null);

		// Bysize progress bar
		bysizeprogressBar = new JProgressBar();
		bysizeprogressBar.setFont(new Font("Dialog", Font.PLAIN, 14));
		bysizeprogressBar.setBackground(Color.WHITE);
		bysizeprogressBar.setVisible(false);
		// With string painting on, the bar can show text as well as the filled bar.
		bysizeprogressBar.setStringPainted(true);
		bysizeprogressBar.setBounds(31, 322, 615, 22);
		bysizepanel.add(bysizeprogressBar);

		bysizefilenamelabel = new JLabel("");
		bysizefilenamelabel.setFont(new Font("Calibri", Font.PLAIN, 14));
		bysizefilenamelabel.setBackground(Color.WHITE);
		bysizefilenamelabel.setBounds(31, 349, 615, 19);
		bysizepanel.add(bysizefilenamelabel);

		panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel.setBounds(31, 53, 664, 51);
		bysizepanel.add(panel);
		panel.setLayout(null);

		lblNewLabel_2 = new JLabel("Enter PST file size  :");
		lblNewLabel_2.setFont(new Font("Calibri", Font.PLAIN, 14));
		lblNewLabel_2.setBackground(Color.WHITE);
		lblNewLabel_2.setBounds(20, 15, 133, 28);
		panel.add(lblNewLabel_2);

		// Steps of 5 from 5 to 900 while MB is chosen. The DefaultEditor shows the value in a text
		// field the user cannot type into, so only the arrows change it and the value always stays
		// on the model's steps and inside its range.
		spinner = new JSpinner();
		spinner.setFont(new Font("Calibri", Font.PLAIN, 14));
		spinner.setEditor(new JSpinner.DefaultEditor(spinner));
		spinner.setBackground(Color.WHITE);
		SpinnerModel sm = new SpinnerNumberModel(5, 5, 900, 5);
		spinner.setModel(sm);
		spinner.setValue(5);
		spinner.setBounds(164, 15, 73, 28);
		spinner.setEditor(new JSpinner.DefaultEditor(spinner));
		panel.add(spinner);
		
		// MB, added first, becomes the initial selection, which matches the MB model the spinner
		// starts with.
		bysizesplitcomboBox = new JComboBox<>();
		bysizesplitcomboBox.setFont(new Font("Calibri", Font.PLAIN, 14));
		bysizesplitcomboBox.setBackground(Color.WHITE);
		bysizesplitcomboBox.addItem("MB");
		bysizesplitcomboBox.addItem("GB");
		bysizesplitcomboBox.setSelectedItem(0);
		// Switching units replaces the spinner model: MB allows 5 to 900 in steps of 5, GB allows
		// 1 to 20 in steps of 1, and the value resets to the new minimum. The largest limit, 20
		// GB, is 20,000,000,000 bytes in maxsize, which fits in a long.
		bysizesplitcomboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(bysizesplitcomboBox.getSelectedIndex()==0)
				{
					// A NumberEditor is set before the model swap and a DefaultEditor after it,
					// leaving the read-only display bound to the new model.
					spinner.setEditor(new JSpinner.NumberEditor(spinner));
					SpinnerModel sm = new SpinnerNumberModel(5, 5, 900, 5);
					spinner.setModel(sm);
					spinner.setValue(sm.getValue());
					spinner.setEditor(new JSpinner.DefaultEditor(spinner));
					
				}
				else if(bysizesplitcomboBox.getSelectedIndex()==1)
				{
					spinner.setEditor(new JSpinner.NumberEditor(spinner));
					SpinnerModel sm = new SpinnerNumberModel(1, 1, 20, 1);
					spinner.setModel(sm);
					spinner.setValue(sm.getValue());
					spinner.setEditor(new JSpinner.DefaultEditor(spinner));
					
				}
				
			}
		});
		
		
		bysizesplitcomboBox.setBounds(249, 16, 73, 27);
		panel.add(bysizesplitcomboBox);
		
		

		panel_1 = new JPanel();
		panel_1.setBackground(Color.WHITE);
		panel_1.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Select Folder Path To Save Files",
				TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		((TitledBorder) panel_1.getBorder()).setTitleFont(new Font("Calibri", Font.PLAIN, 14));
		panel_1.setBounds(31, 155, 664, 74);
		bysizepanel.add(panel_1);
		panel_1.setLayout(null);

		// The destination starts at the user's Desktop and cannot be typed into; only the browse
		// button changes it.
		bysizeDestinationtextField = new JTextField();
		bysizeDestinationtextField.setFont(new Font("Calibri", Font.PLAIN, 14));
		bysizeDestinationtextField.setBackground(Color.WHITE);
		bysizeDestinationtextField.setEditable(false);
		bysizeDestinationtextField.setText(System.getProperty("user.home") + File.separator + "Desktop");
		bysizeDestinationtextField.setBounds(14, 30, 537, 23);
		panel_1.add(bysizeDestinationtextField);
		bysizeDestinationtextField.setColumns(10);

		bysizebrowseButton = new JButton("");
		bysizebrowseButton.setFocusPainted(false);
		bysizebrowseButton.setBorderPainted(false);
		bysizebrowseButton.setContentAreaFilled(false);
		bysizebrowseButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/brows-btn.png")));
		bysizebrowseButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				bysizebrowseButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/brows-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				bysizebrowseButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/brows-btn.png")));
			}
		});
		bysizebrowseButton.setFont(new Font("Calibri", Font.PLAIN, 14));
		bysizebrowseButton.setBackground(Color.WHITE);
		bysizebrowseButton.addActionListener(new ActionListener() {
			// The chooser allows directories only. A name that does not exist is rejected rather
			// than created, so the field holds a folder that existed when it was chosen.
			public void actionPerformed(ActionEvent e) {
				JFileChooser fileChooser = new JFileChooser(System.getProperty("user.home") + File.separator + "Desktop");
				fileChooser.setDialogTitle("Specify a file to save");
				fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int userSelection = fileChooser.showSaveDialog(PstSplitMain.this);
				if (userSelection == JFileChooser.APPROVE_OPTION) {
					File fileToSave = fileChooser.getSelectedFile();
					if (!fileToSave.exists()) {
						JOptionPane.showMessageDialog(PstSplitMain.this, "Folder doesn't exists!!", messageboxtitle,
								JOptionPane.ERROR_MESSAGE,showmessageIcon);
						
						return;
					}

					bysizeDestinationtextField.setText(fileToSave.getAbsolutePath());
					bysizeDestinationtextField.setEditable(false);
				}
			}

		});
		bysizebrowseButton.setBounds(560, 29, 54, 25);
		panel_1.add(bysizebrowseButton);

		bysizesplitButton = new JButton("");
		bysizesplitButton.setFocusPainted(false);
		bysizesplitButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				bysizesplitButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/split-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				bysizesplitButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/split-btn.png")));
			}
		});
		bysizesplitButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/split-btn.png")));
		bysizesplitButton.setBorderPainted(false);
		bysizesplitButton.setContentAreaFilled(false);
		bysizesplitButton.setBackground(Color.WHITE);

		bysizesplitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
			// A visible progress bar on this card is taken as a run in progress, so a second split
			// cannot start on top of it.
			if (bysizeprogressBar.isVisible()) {
					JOptionPane.showMessageDialog(PstSplitMain.this, "Please stop current process", messageboxtitle,
							JOptionPane.WARNING_MESSAGE,showmessageIcon);
					
					return;
				}
				if (demo) {
					JOptionPane.showMessageDialog(PstSplitMain.this,
							"Demo version will export only 25 items per folder. Click on buy to purchase full version.",
							messageboxtitle, JOptionPane.INFORMATION_MESSAGE,showmessageIcon);
					}
					// maxsize is reset first so a unit index other than 0 or 1 leaves it at 0
					// rather than at the previous run's limit.
					maxsize = 0;
					if(bysizesplitcomboBox.getSelectedIndex()==0)
					{
					maxsize = ((Number) spinner.getValue()).longValue() * 1000000L;
					}
					else if(bysizesplitcomboBox.getSelectedIndex()==1)
					{
						maxsize = ((Number) spinner.getValue()).longValue() * 1000000000L;
					}
					bysizepstfilescomboBox.setSelectedItem(0);
					// SplitClass gets only the frame; maxsize and this card's widgets hold the
					// settings in force at this moment.
					SplitClass splitbysizeobj = new SplitClass(PstSplitMain.this);
					splitbysizeobj.splitBySize();
						
				}
			

			
		});
		bysizesplitButton.setBounds(625, 407, 105, 30);
		bysizepanel.add(bysizesplitButton);

		bysizebackButton = new JButton("");
		bysizebackButton.setFocusPainted(false);
		bysizebackButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				bysizebackButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/back-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				bysizebackButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/back-btn.png")));
			}
		});
		bysizebackButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/back-btn.png")));
		bysizebackButton.setBorderPainted(false);
		bysizebackButton.setContentAreaFilled(false);
		bysizebackButton.setBackground(Color.WHITE);
		bysizebackButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Leaving the card is blocked while its progress bar is visible, so the card
				// cannot be hidden during a run.
				if (bysizeprogressBar.isVisible()) {
					JOptionPane.showMessageDialog(PstSplitMain.this, "Please stop current process", messageboxtitle,
							JOptionPane.WARNING_MESSAGE,showmessageIcon);
					
					return;
				}
				CardLayout cardLayout = (CardLayout) (cardpanel.getLayout());
				cardLayout.show(cardpanel, "name_5452771650144578");

			}
		});
		bysizebackButton.setBounds(515, 407, 105, 30);
		bysizepanel.add(bysizebackButton);

		bysizefolderprocessinglabel = new JLabel("");
		bysizefolderprocessinglabel.setFont(new Font("Calibri", Font.PLAIN, 14));
		bysizefolderprocessinglabel.setBackground(Color.WHITE);
		bysizefolderprocessinglabel.setBounds(31, 374, 615, 19);
		bysizepanel.add(bysizefolderprocessinglabel);

		bysizestopButton = new JButton();
		bysizestopButton.setFocusPainted(false);
		bysizestopButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/stop-btn.png")));
		bysizestopButton.setBorderPainted(false);
		bysizestopButton.setContentAreaFilled(false);
		bysizestopButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				bysizestopButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/stop-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				bysizestopButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/stop-btn.png")));
			}
		});
		bysizestopButton.setBackground(Color.WHITE);
		bysizestopButton.setVisible(false);
		// Same confirmation as the other stop buttons; all of them set the one shared flag.
		bysizestopButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				int result = JOptionPane.showConfirmDialog(PstSplitMain.this,
						"Are you sure you want to stop the process?", messageboxtitle, JOptionPane.YES_NO_OPTION,
						JOptionPane.INFORMATION_MESSAGE,confirmIcon);
				if (result == JOptionPane.YES_OPTION) {
					stop = true;
				}
			}
		});
		bysizestopButton.setBounds(404, 407, 105, 30);
		bysizepanel.add(bysizestopButton);

		// Filled by nextButton with the selected table rows when split by size is chosen.
		bysizepstfilescomboBox = new JComboBox<>();
		bysizepstfilescomboBox.setFont(new Font("Calibri", Font.PLAIN, 14));
		bysizepstfilescomboBox.setBackground(Color.WHITE);
		bysizepstfilescomboBox.setBounds(213, 11, 454, 27);
		bysizepanel.add(bysizepstfilescomboBox);
		// button to get Temp path
		bysizetempbutton = new JButton("");
		bysizetempbutton.setFocusPainted(false);
		bysizetempbutton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				bysizetempbutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/brows-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				bysizetempbutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/brows-btn.png")));
			}
		});
		bysizetempbutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/brows-btn.png")));
		bysizetempbutton.setContentAreaFilled(false);
		bysizetempbutton.setBorderPainted(false);
		bysizetempbutton.setFont(new Font("Calibri", Font.PLAIN, 14));
		bysizetempbutton.setBackground(Color.WHITE);
		bysizetempbutton.setBounds(590, 266, 55, 23);
		bysizepanel.add(bysizetempbutton);
		bysizetempbutton.addActionListener(new ActionListener() {
			// Same directory-only chooser as the destination; the result goes into the temp path
			// field, which starts at java.io.tmpdir.
			public void actionPerformed(ActionEvent e) {
				JFileChooser fileChooser = new JFileChooser(System.getProperty("user.home") + File.separator + "Desktop");
				fileChooser.setDialogTitle("Specify a file to save");
				fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int userSelection = fileChooser.showSaveDialog(PstSplitMain.this);
				if (userSelection == JFileChooser.APPROVE_OPTION) {
					File fileToSave = fileChooser.getSelectedFile();
					if (!fileToSave.exists()) {
						JOptionPane.showMessageDialog(PstSplitMain.this, "Folder doesn't exists!!", messageboxtitle,
								JOptionPane.ERROR_MESSAGE,showmessageIcon);
						
						return;
					}
					bysizetemptextField.setText(fileToSave.getAbsolutePath());
					bysizetemptextField.setEditable(false);
				}

			}
		});
		JLabel lblNewLabel = new JLabel("Select PST file to split  : ");
		lblNewLabel.setFont(new Font("Calibri", Font.PLAIN, 14));
		lblNewLabel.setBackground(Color.WHITE);
		lblNewLabel.setBounds(38, 13, 161, 17);
		bysizepanel.add(lblNewLabel);

		JPanel panel_7 = new JPanel();
		panel_7.setBackground(Color.WHITE);
		panel_7.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Select Temp Path", TitledBorder.LEADING,
				TitledBorder.TOP, null, new Color(0, 0, 0)));
		((TitledBorder) panel_7.getBorder()).setTitleFont(new Font("Calibri", Font.PLAIN, 14));
		panel_7.setBounds(31, 241, 664, 70);
		bysizepanel.add(panel_7);
		panel_7.setLayout(null);

		bysizetemptextField = new JTextField();
		bysizetemptextField.setBounds(12, 25, 538, 23);
		panel_7.add(bysizetemptextField);
		bysizetemptextField.setFont(new Font("Calibri", Font.PLAIN, 14));
		bysizetemptextField.setBackground(Color.WHITE);
		bysizetemptextField.setText(System.getProperty("java.io.tmpdir"));
		bysizetemptextField.setEditable(false);
		bysizetemptextField.setColumns(10);
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PstSplitMain.class.getResource("/bottombar.png")));
		label.setBounds(0, 399, 742, 45);
		bysizepanel.add(label);
		// Option read from this card; the other three cards each have their own checkbox of the
		// same kind.
		bySizeDupicateMailCheckBox = new JCheckBox("    Ignore Duplicate Mails");
		bySizeDupicateMailCheckBox.setBounds(47, 118, 215, 23);
		bysizepanel.add(bySizeDupicateMailCheckBox);
		bySizeDupicateMailCheckBox.setFont(new Font("Calibri", Font.PLAIN, 14));
		bySizeDupicateMailCheckBox.setBackground(Color.WHITE);
		//Bydate GUI
		JPanel bydatepanel = new JPanel();
		bydatepanel.setBackground(Color.WHITE);
		cardpanel.add(bydatepanel, "name_5622928762909863");
		bydatepanel.setLayout(null);

		bydatecomboBox = new JComboBox<>();
		bydatecomboBox.setFont(new Font("Calibri", Font.PLAIN, 14));
		bydatecomboBox.setBackground(Color.WHITE);
		bydatecomboBox.setBounds(195, 12, 488, 25);
		bydatepanel.add(bydatecomboBox);

		JLabel lblSelectPstFile = new JLabel("Select PST file to split : ");
		lblSelectPstFile.setFont(new Font("Calibri", Font.PLAIN, 14));
		lblSelectPstFile.setBounds(30, 13, 157, 17);
		bydatepanel.add(lblSelectPstFile);

		panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		panel_2.setLayout(null);
		panel_2.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Date Filter :", TitledBorder.LEADING,
				TitledBorder.TOP, null, new Color(0, 0, 0)));
		((TitledBorder) panel_2.getBorder()).setTitleFont(new Font("Calibri", Font.PLAIN, 14));
		panel_2.setBounds(28, 45, 681, 177);
		bydatepanel.add(panel_2);

		label_1 = new JLabel("From :");
		label_1.setFont(new Font("Calibri", Font.PLAIN, 14));
		label_1.setBounds(55, 22, 56, 20);
		panel_2.add(label_1);

		label_2 = new JLabel("To :");
		label_2.setFont(new Font("Calibri", Font.PLAIN, 14));
		label_2.setBounds(390, 22, 33, 20);
		panel_2.add(label_2);

		scrollPane_1 = new JScrollPane();
		scrollPane_1.setBounds(75, 53, 456, 83);
		panel_2.add(scrollPane_1);

		datetable = new JTable();
		datetable.getTableHeader().setReorderingAllowed(false);
		datetable.getTableHeader().setFont(new Font("Calibri", Font.BOLD, 14));
		datetable.setFont(new Font("Calibri", Font.PLAIN, 12));
		// Each row is a From and To pair of texts in the choosers' dd-MMM-yyyy form. No cell can
		// be edited in place, so rows change only through the add and remove buttons.
		datetable.setModel(new DefaultTableModel(new Object[][] {}, new String[] { "From ", "To" }) {
			private static final long serialVersionUID = 1L;
			boolean[] columnEditables = new boolean[] { false, false };

			public boolean isCellEditable(int row, int column) {
				return columnEditables[column];
			}
		});

		datetable.setFillsViewportHeight(true);
		scrollPane_1.setViewportView(datetable);

		bydateadddatebutton = new JButton("");
		bydateadddatebutton.setFocusPainted(false);
		bydateadddatebutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/add-btn.png")));
		bydateadddatebutton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				bydateadddatebutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/add-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				bydateadddatebutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/add-btn.png")));
			}
		});
		bydateadddatebutton.setContentAreaFilled(false);
		bydateadddatebutton.setBorderPainted(false);
		bydateadddatebutton.setBackground(Color.WHITE);

		bydateadddatebutton.addActionListener(new ActionListener() {

			// Reads both editors, which are read-only and filled from the calendar popup, so their
			// text is in the choosers' format. Nothing happens if either is empty. The range must
			// end strictly after it starts, and a pair matching an existing row as text is
			// refused.
			public void actionPerformed(ActionEvent evt) {
				Date today = new Date();
				if (fromdateeditor.getText().isEmpty() || todateeditor.getText().isEmpty()) {

				} else {
					from = fromdateeditor.getText();
					to = todateeditor.getText();
					boolean flag = true;
					// Compares the Date values held by the choosers, not the texts; a To that is
					// not after From shows the invalid date message.
					if (todateChooser.getDate().after(fromdateChooser.getDate())) {
						for (int i = 0; i < datetable.getModel().getRowCount(); i++) {
							String tempFrom = String.valueOf(datetable.getModel().getValueAt(i, 0));
							String tempTo = String.valueOf(datetable.getModel().getValueAt(i, 1));

							// The duplicate test is on exact text of both columns, so two rows
							// that overlap without being identical are both accepted.
							if (from.equals(tempFrom) && to.equals(tempTo)) {
								flag = false;
							}
						}
						if (flag) {
							((DefaultTableModel) datetable.getModel()).addRow(new Object[] { from, to });
						} else {
							JOptionPane.showMessageDialog(PstSplitMain.this,
									"Duplicate date cannot be added in the table ,Please add valid date",
									messageboxtitle, JOptionPane.INFORMATION_MESSAGE,showmessageIcon);
							
							

						}
					} else {
						JOptionPane.showMessageDialog(PstSplitMain.this, "Invalid Date, Please add valid date",
								messageboxtitle, JOptionPane.INFORMATION_MESSAGE,showmessageIcon);
						
					}
				}
			}
		});
		bydateadddatebutton.setBounds(548, 63, 112, 30);
		panel_2.add(bydateadddatebutton);

		bydatedeletedatebutton = new JButton("");
		bydatedeletedatebutton.setFocusPainted(false);
		bydatedeletedatebutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/remove_btn.png")));
		bydatedeletedatebutton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseExited(MouseEvent e) {
				bydatedeletedatebutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/remove_btn.png")));
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				bydatedeletedatebutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/remove_hvr_btn.png")));
			}
		});

		bydatedeletedatebutton.setContentAreaFilled(false);
		bydatedeletedatebutton.setBorderPainted(false);
		bydatedeletedatebutton.setBackground(Color.WHITE);

		bydatedeletedatebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// getSelectedRows is ascending and each removal moves the later rows up by one, so
				// the i-th selected index is lowered by i. With rows 1 and 3 selected, row 1 is
				// removed, then row 3 − 1 = 2, which is the old row 3. No selection removes
				// nothing.
				DefaultTableModel model = (DefaultTableModel) datetable.getModel();
				int[] rows = datetable.getSelectedRows();
				for (int i = 0; i < rows.length; i++) {
					model.removeRow(rows[i] - i);
				}

			}
		});
		bydatedeletedatebutton.setBounds(548, 102, 112, 30);
		panel_2.add(bydatedeletedatebutton);

		fromdateChooser = new JDateChooser();
		fromdateChooser.getCalendarButton().setFocusPainted(false);
		fromdateChooser.getCalendarButton().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				fromdateChooser.getCalendarButton()
						.setIcon(new ImageIcon(PstSplitMain.class.getResource("/cal-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				fromdateChooser.getCalendarButton()
						.setIcon(new ImageIcon(PstSplitMain.class.getResource("/cal-btn.png")));
			}
		});
		fromdateChooser.setDateFormatString("dd-MMM-yyyy");
		fromdateChooser.getCalendarButton().setIcon(new ImageIcon(PstSplitMain.class.getResource("/cal-btn.png")));
		fromdateChooser.setBackground(Color.WHITE);
		fromdateChooser.getCalendarButton().setBorderPainted(false);
		fromdateChooser.getCalendarButton().setContentAreaFilled(false);
		// The editor is made read-only so dates can only come from the calendar popup, which keeps
		// the text in the chooser's format for the table and for parsing later.
		fromdateeditor = (JTextFieldDateEditor) fromdateChooser.getDateEditor();
		fromdateeditor.setEditable(false);
		fromdateChooser.setBounds(121, 22, 174, 20);
		fromdateChooser.getJCalendar().setPreferredSize(new Dimension(250, 200));
		panel_2.add(fromdateChooser);

		todateChooser = new JDateChooser();
		todateChooser.getCalendarButton().setFocusPainted(false);
		todateChooser.getCalendarButton().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				todateChooser.getCalendarButton()
						.setIcon(new ImageIcon(PstSplitMain.class.getResource("/cal-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				todateChooser.getCalendarButton()
						.setIcon(new ImageIcon(PstSplitMain.class.getResource("/cal-btn.png")));
			}
		});
		todateChooser.setBackground(Color.WHITE);
		todateChooser.setDateFormatString("dd-MMM-yyyy");
		todateChooser.getCalendarButton().setIcon(new ImageIcon(PstSplitMain.class.getResource("/cal-btn.png")));
		todateChooser.getCalendarButton().setBackground(Color.WHITE);
		todateChooser.getCalendarButton().setContentAreaFilled(false);
		todateChooser.getCalendarButton().setBorderPainted(false);
		todateeditor = (JTextFieldDateEditor) todateChooser.getDateEditor();
		todateeditor.setEditable(false);
		todateChooser.getJCalendar().setPreferredSize(new Dimension(250, 200));

		todateChooser.setBounds(433, 22, 174, 20);
		panel_2.add(todateChooser);

		// Single and separate PST options for the date split; single starts selected.
		ButtonGroup bg1 = new ButtonGroup();

		bydatesinglepstRadioButton = new JRadioButton("Create Single PST");
		bydatesinglepstRadioButton.setFocusPainted(false);
		bydatesinglepstRadioButton.setFont(new Font("Calibri", Font.PLAIN, 14));
		bydatesinglepstRadioButton.setBackground(Color.WHITE);
		bydatesinglepstRadioButton.setSelected(true);
		bydatesinglepstRadioButton.setBounds(105, 145, 152, 23);
		panel_2.add(bydatesinglepstRadioButton);
		bg1.add(bydatesinglepstRadioButton);

		bydatemultiplepstRadioButton = new JRadioButton("Create Separate PST");
		bydatemultiplepstRadioButton.setFocusPainted(false);
		bydatemultiplepstRadioButton.setFont(new Font("Calibri", Font.PLAIN, 14));
		bydatemultiplepstRadioButton.setBackground(Color.WHITE);
		bydatemultiplepstRadioButton.setBounds(365, 145, 170, 23);
		panel_2.add(bydatemultiplepstRadioButton);

		bg1.add(bydatemultiplepstRadioButton);

		panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		panel_3.setLayout(null);
		panel_3.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Select folder path to save files",
				TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		((TitledBorder) panel_3.getBorder()).setTitleFont(new Font("Calibri", Font.PLAIN, 14));
		panel_3.setBounds(27, 255, 681, 70);
		bydatepanel.add(panel_3);

		bydateDestinationtextfield = new JTextField();
		bydateDestinationtextfield.setFont(new Font("Calibri", Font.PLAIN, 14));
		bydateDestinationtextfield.setBackground(Color.WHITE);
		bydateDestinationtextfield.setText(System.getProperty("user.home") + File.separator + "Desktop");
		bydateDestinationtextfield.setEditable(false);
		bydateDestinationtextfield.setColumns(10);
		bydateDestinationtextfield.setBounds(10, 28, 526, 20);
		panel_3.add(bydateDestinationtextfield);

		bydatebrowseButton = new JButton("");
		bydatebrowseButton.setFocusPainted(false);
		bydatebrowseButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/brows-btn.png")));
		bydatebrowseButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				bydatebrowseButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/brows-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				bydatebrowseButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/brows-btn.png")));
			}
		});
		bydatebrowseButton.setContentAreaFilled(false);
		bydatebrowseButton.setBorderPainted(false);
		bydatebrowseButton.setFont(new Font("Calibri", Font.PLAIN, 14));
		bydatebrowseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser fileChooser = new JFileChooser(System.getProperty("user.home") + File.separator + "Desktop");
				fileChooser.setDialogTitle("Specify a file to save");
				fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int userSelection = fileChooser.showSaveDialog(PstSplitMain.this);
				if (userSelection == JFileChooser.APPROVE_OPTION) {
					File fileToSave = fileChooser.getSelectedFile();
					if (!fileToSave.exists()) {
						JOptionPane.showMessageDialog(PstSplitMain.this, "Folder doesn't exists!!", messageboxtitle,
								JOptionPane.ERROR_MESSAGE,showmessageIcon);
						
						return;
					}

					bydateDestinationtextfield.setText(fileToSave.getAbsolutePath());
					bydateDestinationtextfield.setEditable(false);
				}
			}

		});
		bydatebrowseButton.setBounds(542, 26, 55, 23);
		panel_3.add(bydatebrowseButton);

		bydatesplitbutton = new JButton("");
		bydatesplitbutton.setFocusPainted(false);
		bydatesplitbutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/split-btn.png")));
		bydatesplitbutton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				bydatesplitbutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/split-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				bydatesplitbutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/split-btn.png")));
			}
		});
		bydatesplitbutton.setContentAreaFilled(false);
		bydatesplitbutton.setBorderPainted(false);
		bydatesplitbutton.setBackground(Color.WHITE);
		bydatesplitbutton.addActionListener(new ActionListener() {

			// Rebuilds fromList and toList from the table on every press, so they follow
			// datetable's current rows in order. Each From text gets " 00:00" and each To text "
			// 23:59" before parsing, so a row from day A to day B runs from midnight on A to 23:59
			// on B.
			public void actionPerformed(ActionEvent e) {
				SimpleDateFormat df2 = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
				if (bydateprogressBar.isVisible()) {
					JOptionPane.showMessageDialog(PstSplitMain.this, "Please stop current process", messageboxtitle,
							JOptionPane.WARNING_MESSAGE,showmessageIcon);
					
					return;
				}
				fromList.clear();
				toList.clear();
				if (datetable.getModel().getRowCount() < 1) {
					JOptionPane.showMessageDialog(PstSplitMain.this, "Please Add date in the table", messageboxtitle,
							JOptionPane.ERROR_MESSAGE,showmessageIcon);
					
					return;
				}

				for (int i = 0; i < datetable.getModel().getRowCount(); i++) {

					Date frmdate;
					try {
						frmdate = df2.parse(datetable.getValueAt(i, 0).toString() + " 00:00");
						fromList.add(frmdate);
						Date todate = df2.parse(datetable.getValueAt(i, 1).toString() + " 23:59");
						toList.add(todate);
					} catch (ParseException e1) {
						
						e1.printStackTrace();
					}
				}
				if (demo) {
					JOptionPane.showMessageDialog(PstSplitMain.this,
							"Demo version will export only 25 items per folder. Click on buy to purchase full version.",
							messageboxtitle, JOptionPane.INFORMATION_MESSAGE,showmessageIcon);
					
				}
				// The date ranges, the single or separate PST choice and the destination are all
				// in place on the frame before SplitClass is created.
				SplitClass obj = new SplitClass(PstSplitMain.this);
				obj.splitByDate();

			}
		});
		bydatesplitbutton.setBounds(625, 407, 105, 30);
		bydatepanel.add(bydatesplitbutton);

		bydatebackbutton = new JButton("");
		bydatebackbutton.setFocusPainted(false);
		bydatebackbutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/back-btn.png")));
		bydatebackbutton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				bydatebackbutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/back-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				bydatebackbutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/back-btn.png")));
			}
		});
		bydatebackbutton.setContentAreaFilled(false);
		bydatebackbutton.setBorderPainted(false);
		bydatebackbutton.setBackground(Color.WHITE);
		bydatebackbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (bydateprogressBar.isVisible()) {
					JOptionPane.showMessageDialog(PstSplitMain.this, "Please stop current process", messageboxtitle,
							JOptionPane.WARNING_MESSAGE,showmessageIcon);
					
					return;
				}
				CardLayout cardLayout = (CardLayout) (cardpanel.getLayout());
				cardLayout.show(cardpanel, "name_5452771650144578");

			}
		});
		bydatebackbutton.setBounds(515, 407, 105, 30);
		bydatepanel.add(bydatebackbutton);

		bydatestopbutton = new JButton();
		bydatestopbutton.setFocusPainted(false);
		bydatestopbutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/stop-btn.png")));
		bydatestopbutton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				bydatestopbutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/stop-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				bydatestopbutton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/stop-btn.png")));
			}
		});
		bydatestopbutton.setContentAreaFilled(false);
		bydatestopbutton.setBorderPainted(false);
		bydatestopbutton.setBackground(Color.WHITE);
		bydatestopbutton.setVisible(false);
		bydatestopbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int result = JOptionPane.showConfirmDialog(PstSplitMain.this,
						"Are you sure you want to stop the process?", messageboxtitle, JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE,confirmIcon);
				if (result == JOptionPane.YES_OPTION) {
					stop = true;
				}
			}
		});
		bydatestopbutton.setBounds(404, 407, 105, 30);
		bydatepanel.add(bydatestopbutton);

		bydateprogressBar = new JProgressBar();
		bydateprogressBar.setFont(new Font("Calibri", Font.PLAIN, 14));
		bydateprogressBar.setBackground(Color.WHITE);
		bydateprogressBar.setVisible(false);
		bydateprogressBar.setStringPainted(true);
		bydateprogressBar.setBounds(26, 336, 597, 22);
		bydatepanel.add(bydateprogressBar);

		bydatefolderprocessinglabel = new JLabel("");
		bydatefolderprocessinglabel.setFont(new Font("Calibri", Font.PLAIN, 14));
		bydatefolderprocessinglabel.setBounds(26, 364, 597, 22);
		bydatepanel.add(bydatefolderprocessinglabel);
		
		 label_3 = new JLabel("");
		 label_3.setIcon(new ImageIcon(PstSplitMain.class.getResource("/bottombar.png")));
		 label_3.setBounds(0, 399, 742, 45);
		 bydatepanel.add(label_3);
		
		byDateDupicateMailCheckBox = new JCheckBox("    Ignore Duplicate Mails");
		byDateDupicateMailCheckBox.setFocusPainted(false);
		byDateDupicateMailCheckBox.setBounds(238, 229, 200, 23);
		bydatepanel.add(byDateDupicateMailCheckBox);
		byDateDupicateMailCheckBox.setFont(new Font("Calibri", Font.PLAIN, 14));
		byDateDupicateMailCheckBox.setBackground(Color.WHITE);

		// Byemail GUI
		JPanel byemailpanel = new JPanel();
		byemailpanel.setBackground(Color.WHITE);
		cardpanel.add(byemailpanel, "name_5717053412317285");
		byemailpanel.setLayout(null);

		lblNewLabel_1 = new JLabel("Select PST File To Split : ");
		lblNewLabel_1.setFont(new Font("Calibri", Font.PLAIN, 14));
		lblNewLabel_1.setBackground(Color.WHITE);
		lblNewLabel_1.setBounds(13, 11, 165, 28);
		byemailpanel.add(lblNewLabel_1);

		byemailcomboBox = new JComboBox<>();
		byemailcomboBox.setFont(new Font("Calibri", Font.PLAIN, 14));
		byemailcomboBox.setBackground(Color.WHITE);

		// Changing the selected PST empties the sender table, so the table only lists senders
		// traced from the file now chosen.
		byemailcomboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				((DefaultTableModel) emailIdtable.getModel()).setRowCount(0);
			}
		});
		byemailcomboBox.setBounds(180, 14, 393, 25);
		byemailpanel.add(byemailcomboBox);

		fromtraceButton = new JButton("");
		fromtraceButton.setFocusPainted(false);
		fromtraceButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				fromtraceButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/add-email-address-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				fromtraceButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/add-email-address-btn.png")));
			}
		});
		fromtraceButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/add-email-address-btn.png")));
		fromtraceButton.setContentAreaFilled(false);
		fromtraceButton.setBorderPainted(false);
		fromtraceButton.setBackground(Color.WHITE);
		fromtraceButton.addActionListener(new ActionListener() {

			

			// The table is emptied first, then SplitClass.emailtrace is called with the frame
			// holding the chosen PST.
			public void actionPerformed(ActionEvent e) {
				((DefaultTableModel) emailIdtable.getModel()).setRowCount(0);
				SplitClass obj = new SplitClass(PstSplitMain.this);
				obj.emailtrace();

			}

		});
		fromtraceButton.setBounds(580, 12, 140, 30);
		byemailpanel.add(fromtraceButton);

		JScrollPane scrollPane_2 = new JScrollPane();
		scrollPane_2.setBounds(41, 52, 641, 177);
		byemailpanel.add(scrollPane_2);

		String[] columnNames = { "", "Sender Name", "Sender Email Address" };

		Object[][] data1 = {};
		DefaultTableModel model = new DefaultTableModel(data1, columnNames) {
			// Reports the class of the value in row 0 for each column; JTable uses it to choose a
			// renderer and editor, so a Boolean there shows as a checkbox.
			public Class<?> getColumnClass(int column) {
				return getValueAt(0, column).getClass();
			}

			// Only the first, unlabeled column can be edited; name and address cells stay fixed.
			public boolean isCellEditable(int row, int column) {

				if (column == 0)
					return true;
				else
					return false;
			}
		};
		emailIdtable = new JTable(model);
		emailIdtable.getTableHeader().setFont(new Font("Calibri", Font.PLAIN, 14));
		emailIdtable.setFont(new Font("Calibri", Font.PLAIN, 12));
		emailIdtable.setBackground(Color.WHITE);
		// Column 0 is capped at 30 pixels and its header is drawn through HeaderRenderer, given
		// the table header and column index 0.
		emailIdtable.getColumnModel().getColumn(0).setMaxWidth(30);
		emailIdtable.getColumnModel().getColumn(0)
				.setHeaderRenderer(new HeaderRenderer(emailIdtable.getTableHeader(), 0));
		emailIdtable.setFillsViewportHeight(true);

		scrollPane_2.setViewportView(emailIdtable);

		byemailprogressBar = new JProgressBar();
		byemailprogressBar.setFont(new Font("Calibri", Font.PLAIN, 14));
		byemailprogressBar.setBackground(Color.WHITE);
		byemailprogressBar.setVisible(false);
		byemailprogressBar.setStringPainted(true);
		byemailprogressBar.setBounds(41, 336, 641, 20);
		byemailpanel.add(byemailprogressBar);

		byemailstopButton = new JButton("");
		byemailstopButton.setFocusPainted(false);
		byemailstopButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/stop-btn.png")));
		byemailstopButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				byemailstopButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/stop-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				byemailstopButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/stop-btn.png")));
			}
		});
		byemailstopButton.setContentAreaFilled(false);
		byemailstopButton.setBorderPainted(false);
		byemailstopButton.setBackground(Color.WHITE);
		byemailstopButton.setVisible(false);
		byemailstopButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				int result = JOptionPane.showConfirmDialog(PstSplitMain.this,
						"Are you sure you want to stop the process?", messageboxtitle, JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE,confirmIcon);
				if (result == JOptionPane.YES_OPTION) {
					stop = true;
				}
			}
		});
		byemailstopButton.setBounds(404, 407, 105, 30);
		byemailpanel.add(byemailstopButton);

		byemailsplitButton = new JButton("");
		byemailsplitButton.setFocusPainted(false);
		byemailsplitButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/split-btn.png")));
		byemailsplitButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				byemailsplitButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/split-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				byemailsplitButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/split-btn.png")));
			}
		});
		byemailsplitButton.setContentAreaFilled(false);
		byemailsplitButton.setBorderPainted(false);
		byemailsplitButton.setBackground(Color.WHITE);
		byemailsplitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (byemailprogressBar.isVisible()) {
					JOptionPane.showMessageDialog(PstSplitMain.this, "Please stop current process", messageboxtitle,
							JOptionPane.WARNING_MESSAGE,showmessageIcon);
					
					return;
				}
				// The split needs at least one traced sender in the table.
				if (emailIdtable.getModel().getRowCount() < 1) {
					JOptionPane.showMessageDialog(PstSplitMain.this,
							"Table should not be empty," + System.lineSeparator()
									+ "Please add sender mail address to continue the process",
							messageboxtitle, JOptionPane.ERROR_MESSAGE,showmessageIcon);
					
					return;
				}
				if (demo) {
					JOptionPane.showMessageDialog(PstSplitMain.this,
							"Demo version will export only 25 items per folder. Click on buy to purchase full version.",
							messageboxtitle, JOptionPane.INFORMATION_MESSAGE,showmessageIcon);
					
				}
				SplitClass obj = new SplitClass(PstSplitMain.this);
				obj.splitByEmail();
			}

		});
		byemailsplitButton.setBounds(625, 407, 105, 30);
		byemailpanel.add(byemailsplitButton);

		byemailbackButton = new JButton("");
		byemailbackButton.setFocusPainted(false);
		byemailbackButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				byemailbackButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/back-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				byemailbackButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/back-btn.png")));
			}
		});
		byemailbackButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/back-btn.png")));
		byemailbackButton.setContentAreaFilled(false);
		byemailbackButton.setBorderPainted(false);
		byemailbackButton.setBackground(Color.WHITE);
		byemailbackButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (byemailprogressBar.isVisible()) {
					JOptionPane.showMessageDialog(PstSplitMain.this, "Please stop current process", messageboxtitle,
							JOptionPane.WARNING_MESSAGE,showmessageIcon);
					
					return;
				}
				// Going back empties the combo box and the sender table; nextButton refills the
				// combo box the next time this card is chosen.
				byemailcomboBox.removeAllItems();
				((DefaultTableModel) emailIdtable.getModel()).setRowCount(0);
				CardLayout cardLayout = (CardLayout) (cardpanel.getLayout());
				cardLayout.show(cardpanel, "name_5452771650144578");
			}
		});

		byemailbackButton.setBounds(515, 407, 105, 30);
		byemailpanel.add(byemailbackButton);

		panel_4 = new JPanel();
		panel_4.setBackground(Color.WHITE);
		panel_4.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Select Folder Path To Save Files",
				TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		((TitledBorder) panel_4.getBorder()).setTitleFont(new Font("Calibri", Font.PLAIN, 15));
		panel_4.setBounds(41, 268, 641, 64);
		byemailpanel.add(panel_4);
		panel_4.setLayout(null);

		byemaildestinationtextField = new JTextField();
		byemaildestinationtextField.setFont(new Font("Calibri", Font.PLAIN, 14));
		byemaildestinationtextField.setBackground(Color.WHITE);
		byemaildestinationtextField.setBounds(10, 25, 533, 20);
		panel_4.add(byemaildestinationtextField);
		byemaildestinationtextField.setText(System.getProperty("user.home") + File.separator + "Desktop");
		byemaildestinationtextField.setEditable(false);
		byemaildestinationtextField.setColumns(10);

		byemailbrowseButton = new JButton("");
		byemailbrowseButton.setFocusPainted(false);
		byemailbrowseButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/brows-btn.png")));
		byemailbrowseButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				byemailbrowseButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/brows-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				byemailbrowseButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/brows-btn.png")));
			}
		});
		byemailbrowseButton.setContentAreaFilled(false);
		byemailbrowseButton.setBorderPainted(false);
		byemailbrowseButton.setBackground(Color.WHITE);
		byemailbrowseButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				JFileChooser fileChooser = new JFileChooser(System.getProperty("user.home") + File.separator + "Desktop");
				fileChooser.setDialogTitle("Specify a file to save");
				fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

				int userSelection = fileChooser.showSaveDialog(PstSplitMain.this);
				if (userSelection == JFileChooser.APPROVE_OPTION) {
					File fileToSave = fileChooser.getSelectedFile();
					if (!fileToSave.exists()) {
						JOptionPane.showMessageDialog(PstSplitMain.this, "Folder doesn't exists!!", messageboxtitle,
								JOptionPane.ERROR_MESSAGE,showmessageIcon);
						
						return;
					}

					byemaildestinationtextField.setText(fileToSave.getAbsolutePath());
					byemaildestinationtextField.setEditable(false);
				}
			}

		});
		byemailbrowseButton.setBounds(553, 23, 53, 23);
		panel_4.add(byemailbrowseButton);

		byemailfolderprocessinglabel = new JLabel("");
		byemailfolderprocessinglabel.setFont(new Font("Calibri", Font.PLAIN, 14));
		byemailfolderprocessinglabel.setBackground(Color.WHITE);
		byemailfolderprocessinglabel.setBounds(41, 359, 641, 20);
		byemailpanel.add(byemailfolderprocessinglabel);
		
		 label_4 = new JLabel("");
		 label_4.setIcon(new ImageIcon(PstSplitMain.class.getResource("/bottombar.png")));
		 label_4.setBounds(0, 399, 742, 45);
		 byemailpanel.add(label_4);

		byEmailDupicateMailCheckBox = new JCheckBox("    Ignore Duplicate Mails");
		byEmailDupicateMailCheckBox.setFocusPainted(false);
		byEmailDupicateMailCheckBox.setFont(new Font("Calibri", Font.PLAIN, 14));
		byEmailDupicateMailCheckBox.setBackground(Color.WHITE);
		byEmailDupicateMailCheckBox.setBounds(258, 239, 200, 23);
		byemailpanel.add(byEmailDupicateMailCheckBox);

		// ByFolder Gui

		JPanel byfolderpanel = new JPanel();
		byfolderpanel.setBackground(Color.WHITE);
		cardpanel.add(byfolderpanel, "name_5808313781979268");
		byfolderpanel.setLayout(null);

		JLabel lblNewLabel_3 = new JLabel("Select PST File To Split  : ");
		lblNewLabel_3.setFont(new Font("Calibri", Font.PLAIN, 14));
		lblNewLabel_3.setBounds(267, 11, 356, 22);
		byfolderpanel.add(lblNewLabel_3);

		byfolderscomboBox = new JComboBox<>();
		byfolderscomboBox.setBackground(Color.WHITE);
		byfolderscomboBox.setFont(new Font("Calibri", Font.PLAIN, 14));
		// Changing the selected PST replaces the tree with a placeholder root, so folders checked
		// for one file are not split from another; byfoldersaddtreeButton must be pressed again to
		// load the new file. During a run only the warning shows and the tree is left as it is.
		byfolderscomboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (byfolderprogressBar.isVisible()) {
					JOptionPane.showMessageDialog(PstSplitMain.this, "Please stop current process", messageboxtitle,
							JOptionPane.WARNING_MESSAGE,showmessageIcon);
					
					return;
				}
				tree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Root Folder") {
					
				}));
			}
		});
		
		
		byfolderscomboBox.setBounds(267, 39, 356, 28);
		byfolderpanel.add(byfolderscomboBox);

		JScrollPane scrollPane_3 = new JScrollPane();
		scrollPane_3.setBounds(10, 11, 244, 348);
		byfolderpanel.add(scrollPane_3);

		// Leaves get the closed-folder icon so every PST folder looks like a folder, whether or
		// not it has subfolders.
		tree = new CheckboxTree();
		DefaultTreeCellRenderer defaultRenderer = new DefaultTreeCellRenderer();
		DefaultCheckboxTreeCellRenderer renderer = new DefaultCheckboxTreeCellRenderer();
		renderer.setBorder(new EmptyBorder(0, 0, 0, 0));
		renderer.setLeafIcon(defaultRenderer.getDefaultClosedIcon());

		renderer.setFont(new Font("Calibri", Font.PLAIN, 12));
		tree.setCellRenderer(renderer);
		// Placeholder root until AddTreeThread sets a root labelled with the PST's path.
		tree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Root Folder") {
			
		}));
		
		scrollPane_3.setViewportView(tree);

		byfoldersaddtreeButton = new JButton("");
		byfoldersaddtreeButton.setFocusPainted(false);
		byfoldersaddtreeButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				byfoldersaddtreeButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/preview-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				byfoldersaddtreeButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/preview-btn.png")));
			}
		});
		byfoldersaddtreeButton.setContentAreaFilled(false);
		byfoldersaddtreeButton.setBorderPainted(false);
		byfoldersaddtreeButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/preview-btn.png")));
		byfoldersaddtreeButton.setBackground(Color.WHITE);

		byfoldersaddtreeButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {

				// Loading a tree is refused while a folder split is running.
				if (byfolderprogressBar.isVisible()) {
					JOptionPane.showMessageDialog(PstSplitMain.this, "Please wait for process completion!!",
							messageboxtitle, JOptionPane.WARNING_MESSAGE,showmessageIcon);
					
					return;
				}

				SplitClass obj = new SplitClass(PstSplitMain.this);
				obj.addTree();

			}

		});
		byfoldersaddtreeButton.setBounds(633, 37, 102, 30);
		byfolderpanel.add(byfoldersaddtreeButton);

		JPanel panel_5 = new JPanel();
		panel_5.setBackground(Color.WHITE);
		panel_5.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Select Folder Path To Save Files",
				TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		((TitledBorder) panel_5.getBorder()).setTitleFont(new Font("Calibri", Font.PLAIN, 14));
		panel_5.setBounds(271, 112, 464, 72);
		byfolderpanel.add(panel_5);
		panel_5.setLayout(null);

		byfoldersdestinationtextField = new JTextField();
		byfoldersdestinationtextField.setBackground(Color.WHITE);
		byfoldersdestinationtextField.setFont(new Font("Calibri", Font.PLAIN, 14));
		byfoldersdestinationtextField.setEditable(false);
		byfoldersdestinationtextField.setText(System.getProperty("user.home") + File.separator + "Desktop");
		byfoldersdestinationtextField.setBounds(12, 30, 370, 20);
		panel_5.add(byfoldersdestinationtextField);
		byfoldersdestinationtextField.setColumns(10);

		byfoldersbrowseButton = new JButton("");
		byfoldersbrowseButton.setFocusPainted(false);
		byfoldersbrowseButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				byfoldersbrowseButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/brows-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent arg0) {
				byfoldersbrowseButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/brows-btn.png")));
			}
		});
		byfoldersbrowseButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/brows-btn.png")));
		byfoldersbrowseButton.setContentAreaFilled(false);
		byfoldersbrowseButton.setBorderPainted(false);
		byfoldersbrowseButton.setBackground(Color.WHITE);

		byfoldersbrowseButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				JFileChooser fileChooser = new JFileChooser(System.getProperty("user.home") + File.separator + "Desktop");
				fileChooser.setDialogTitle("Specify a file to save");
				fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int userSelection = fileChooser.showSaveDialog(PstSplitMain.this);
				if (userSelection == JFileChooser.APPROVE_OPTION) {
					File fileToSave = fileChooser.getSelectedFile();
					if (!fileToSave.exists()) {
						JOptionPane.showMessageDialog(PstSplitMain.this, "Folder doesn't exists!!", messageboxtitle,
								JOptionPane.ERROR_MESSAGE,showmessageIcon);
						
						return;
					}

					byfoldersdestinationtextField.setText(fileToSave.getAbsolutePath());
					byfoldersdestinationtextField.setEditable(false);
				}
			}

		});
		byfoldersbrowseButton.setBounds(394, 29, 53, 21);
		panel_5.add(byfoldersbrowseButton);

		byfolderprogressBar = new JProgressBar();
		byfolderprogressBar.setBorderPainted(false);
		byfolderprogressBar.setBackground(Color.WHITE);
		byfolderprogressBar.setFont(new Font("Calibri", Font.PLAIN, 14));
		byfolderprogressBar.setString("");		
		byfolderprogressBar.setStringPainted(true);
		byfolderprogressBar.setVisible(false);
		byfolderprogressBar.setBounds(10, 361, 244, 20);
		byfolderpanel.add(byfolderprogressBar);

		splitButton = new JButton();
		splitButton.setFocusPainted(false);
		splitButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/split-btn.png")));
		splitButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				splitButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/split-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				splitButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/split-btn.png")));
			}
		});
		splitButton.setContentAreaFilled(false);
		splitButton.setBorderPainted(false);
		splitButton.setBackground(Color.WHITE);
		splitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Refuses to start while this card's progress bar is visible.
				if (byfolderprogressBar.isVisible()) {
					JOptionPane.showMessageDialog(PstSplitMain.this, "Please stop current process", messageboxtitle,
							JOptionPane.WARNING_MESSAGE,showmessageIcon);
					
					return;
				}

				pstfolderlist.clear();
				// Holds the paths of checked nodes; an empty result means nothing was ticked.
				TreePath[] paths = tree.getCheckingPaths();
				if (paths.length < 1) {
					JOptionPane.showMessageDialog(PstSplitMain.this, "Please select folders from pst file",
							messageboxtitle, JOptionPane.ERROR_MESSAGE,showmessageIcon);
					
					return;
				}
				for (TreePath tp : paths) {
					String selectedPath = "";
					// Joins the node labels with backslashes. With root "/home/u/a.pst", a checked
					// path through "<html><b>Top" to "Inbox" gives
					// "/home/u/a.pst\<html><b>Top\Inbox\", and the trailing backslash is then
					// dropped.
					for (Object pathPart : tp.getPath()) {
						selectedPath += (pathPart + "\\");
					}
					selectedPath = selectedPath.substring(0, selectedPath.length() - 1);
					String root = null;
					try {
						root = tree.getModel().getRoot().toString();
					} catch (Exception ep) {
						JOptionPane.showMessageDialog(PstSplitMain.this, "Please select pst file", messageboxtitle,
								JOptionPane.ERROR_MESSAGE,showmessageIcon);
								
					}
					// The root label is the PST path, so its length marks where folder names
					// begin. Continuing the example, the text after "/home/u/a.pst" plus one
					// backslash is "<html><b>Top\Inbox"; removing the bold marker and turning
					// backslashes into File.separator gives "Top/Inbox" on a system whose
					// separator is "/".
					int index = root.length();
					// A path equal to the root alone is skipped, so ticking only the root node
					// adds nothing.
					if (!root.equals(selectedPath) && selectedPath.contains(File.separator)) {
						selectedPath = selectedPath.substring(index + 1, selectedPath.length());
						// The bold marker was put on labels of folders with items; it is removed
						// so the stored path holds plain folder names.
						selectedPath = selectedPath.replaceAll("<html><b>", "");
						selectedPath = selectedPath.replaceAll(Matcher.quoteReplacement("\\"), Matcher.quoteReplacement(File.separator));
						pstfolderlist.add(selectedPath);
					}
				}
				// Covers the case where every checked path was skipped above.
				if (pstfolderlist.isEmpty()) {
					JOptionPane.showMessageDialog(PstSplitMain.this, "Please Select folders from pst file",
							messageboxtitle, JOptionPane.ERROR_MESSAGE, showmessageIcon);
						
					return;
				}
				if (demo) {
					JOptionPane.showMessageDialog(PstSplitMain.this,
							"Demo version will export only 25 items per folder. Click on buy to purchase full version.",
							messageboxtitle, JOptionPane.INFORMATION_MESSAGE,showmessageIcon);
				}

				// pstfolderlist, the single or separate PST choice and the destination are set on
				// the frame before SplitClass is created.
				SplitClass obj = new SplitClass(PstSplitMain.this);
				obj.splitByFolder();
			}
		});

		splitButton.setBounds(625, 407, 105, 30);
		byfolderpanel.add(splitButton);

		byfoldernamelabel = new JLabel("");
		byfoldernamelabel.setFont(new Font("Calibri", Font.PLAIN, 14));
		byfoldernamelabel.setBounds(271, 276, 442, 22);
		byfolderpanel.add(byfoldernamelabel);

		ButtonGroup bg2 = new ButtonGroup();

		panel_6 = new JPanel();
		panel_6.setBackground(Color.WHITE);
		panel_6.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Save As", TitledBorder.LEADING,
				TitledBorder.TOP, null, new Color(0, 0, 0)));
		((TitledBorder) panel_6.getBorder()).setTitleFont(new Font("Calibri", Font.PLAIN, 14));
		panel_6.setBounds(271, 195, 464, 67);
		byfolderpanel.add(panel_6);
		panel_6.setLayout(null);

		// Single and separate PST options for the folder split; single starts selected.
		byfolderssinglepstRadioButton = new JRadioButton("Single PST");
		byfolderssinglepstRadioButton.setFocusPainted(false);
		byfolderssinglepstRadioButton.setBackground(Color.WHITE);
		byfolderssinglepstRadioButton.setFont(new Font("Calibri", Font.PLAIN, 14));
		byfolderssinglepstRadioButton.setBounds(32, 25, 109, 23);
		panel_6.add(byfolderssinglepstRadioButton);
		byfolderssinglepstRadioButton.setSelected(true);
		bg2.add(byfolderssinglepstRadioButton);

		byfoldersseparatepstRadioButton = new JRadioButton("Separate PST for selected folder");
		byfoldersseparatepstRadioButton.setFocusPainted(false);
		byfoldersseparatepstRadioButton.setBackground(Color.WHITE);
		byfoldersseparatepstRadioButton.setFont(new Font("Calibri", Font.PLAIN, 14));
		byfoldersseparatepstRadioButton.setBounds(198, 25, 250, 23);
		panel_6.add(byfoldersseparatepstRadioButton);
		bg2.add(byfoldersseparatepstRadioButton);

		byfolderbackButton = new JButton("");
		byfolderbackButton.setFocusPainted(false);
		byfolderbackButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				byfolderbackButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/back-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				byfolderbackButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/back-btn.png")));
			}
		});
		byfolderbackButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/back-btn.png")));
		byfolderbackButton.setContentAreaFilled(false);
		byfolderbackButton.setBorderPainted(false);
		byfolderbackButton.setBackground(Color.WHITE);
		byfolderbackButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Returns to the file list card by its card name.
				CardLayout cardLayout = (CardLayout) (cardpanel.getLayout());
				cardLayout.show(cardpanel, "name_5452771650144578");

			}
		});
		byfolderbackButton.setBounds(515, 407, 105, 30);
		byfolderpanel.add(byfolderbackButton);

		byfolderstopButton = new JButton("");
		byfolderstopButton.setFocusPainted(false);
		byfolderstopButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/stop-btn.png")));
		byfolderstopButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				byfolderstopButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/stop-btn-hvr.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				byfolderstopButton.setIcon(new ImageIcon(PstSplitMain.class.getResource("/stop-btn.png")));
			}
		});
		byfolderstopButton.setContentAreaFilled(false);
		byfolderstopButton.setBorderPainted(false);
		byfolderstopButton.setBackground(Color.WHITE);
		byfolderstopButton.setVisible(false);
		byfolderstopButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				int result = JOptionPane.showConfirmDialog(PstSplitMain.this,
						"Are you sure you want to stop the process?", messageboxtitle, JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE,confirmIcon);
				if (result == JOptionPane.YES_OPTION) {
					// Same shared flag as every other stop button.
					stop = true;
				}
			}
		});
		byfolderstopButton.setBounds(404, 407, 105, 30);
		byfolderpanel.add(byfolderstopButton);
		
		label_5 = new JLabel("");
		label_5.setIcon(new ImageIcon(PstSplitMain.class.getResource("/bottombar.png")));
		label_5.setBounds(0, 397, 742, 45);
		byfolderpanel.add(label_5);
		
		byFolderDupicateMailCheckBox = new JCheckBox("    Ignore Duplicate Mails");
		byFolderDupicateMailCheckBox.setFocusPainted(false);
		byFolderDupicateMailCheckBox.setFont(new Font("Calibri", Font.PLAIN, 14));
		byFolderDupicateMailCheckBox.setBackground(Color.WHITE);
		byFolderDupicateMailCheckBox.setBounds(378, 77, 200, 23);
		byfolderpanel.add(byFolderDupicateMailCheckBox);

		JLabel lblNewLabel_5 = new JLabel("");
		// Top bar image filling the 73-pixel band left above cardpanel.
		lblNewLabel_5.setIcon(new ImageIcon(PstSplitMain.class.getResource("/topbar.png")));
		lblNewLabel_5.setBounds(0, 0, 742, 73);
		contentPane.add(lblNewLabel_5);
		addButton.addActionListener(new ActionListener() {

			// Multi-selection is limited to .pst files and the accept-all filter is off. The
			// existence check uses getSelectedFile, the primary selection, and the whole selection
			// then goes to AddFilesThread.
			public void actionPerformed(ActionEvent evt) {

				JFileChooser chooser = new JFileChooser(System.getProperty("user.home") + File.separator + "Desktop");
				chooser.setAcceptAllFileFilterUsed(false);
				chooser.setMultiSelectionEnabled(true);
				chooser.setFileFilter(new FileNameExtensionFilter("Pst File", "pst"));
				int ret = chooser.showOpenDialog(PstSplitMain.this);
				if (ret == JFileChooser.APPROVE_OPTION) {

					File check = new File(chooser.getSelectedFile() + "");

					if (!check.exists()) {
						JOptionPane.showMessageDialog(PstSplitMain.this, "File doesn't exists!!", messageboxtitle,
								JOptionPane.ERROR_MESSAGE,showmessageIcon);
						
						return;
					}

					File[] files = chooser.getSelectedFiles();
					AddFilesThread addobj = new AddFilesThread(files);
					addobj.start();

				}
			}
		});

	}

	/**
	 * Adds each chosen file to the table unless its path already appears in column 0, moving
	 * progressBar by percentage. It checks stop before each file and clears it when done.
	 */
	public class AddFilesThread extends Thread {
		File[] files;
		boolean flag = true;

		AddFilesThread(File[] files) {
			this.files = files;
		}

		public void run() {
			DefaultTableModel tableModel = (DefaultTableModel) table.getModel();
			long size = files.length;
			progressBar.setIndeterminate(true);
			progressBar.setString("Loading...");

			progressBar.setVisible(true);
			stopButton.setVisible(true);

			for (int i = 0; i < size; i++) {
				if (stop) {
					break;
				}
				// Compares against every existing row, so adding n files to m rows costs n × m
				// comparisons; flag records a match and is reset for the next file.
				int count = table.getRowCount();
				for (int j = 0; j < count; j++) {
					if (table.getValueAt(j, 0).toString().equals(files[i].getPath())) {
						flag = false;
					}
				}
				if (flag) {
					long sizeInBytes = files[i].length();
					tableModel.addRow(new Object[] { files[i], bytes2String(sizeInBytes) });
				}
				// Computed in long because size is a long: with 3 files the bar shows 33, 66 and
				// then 100.
				int value = (int) ((i + 1) * 100 / size);
				progressBar.setValue(value);
				flag = true;

			}
			stopButton.setVisible(false);
			progressBar.setVisible(false);
			progressBar.setIndeterminate(false);
			progressBar.setString("");
			// Clears the flag so a stop pressed during this run does not cancel the next one.
			stop = false;
			JOptionPane.showMessageDialog(PstSplitMain.this, "Adding prcocess has been completed", messageboxtitle,
					JOptionPane.INFORMATION_MESSAGE,checkIcon);

		}
	}

	/**
	 * Picks the largest binary unit the size reaches and prints at most two fraction digits. 512
	 * gives "512 Byte(s)", 1536 gives 1536 / 1024 = "1.5 KB", and 5,000,000 gives 5,000,000 /
	 * 1,048,576 = "4.77 MB". DecimalFormat also groups thousands, so 1,000 bytes prints with a
	 * separator. Any formatting error falls back to the raw byte count.
	 */
	private String bytes2String(long sizeInBytes) {

		NumberFormat nf = new DecimalFormat();
		nf.setMaximumFractionDigits(2);

		try {

			if (sizeInBytes < SPACE_KB) {
				return nf.format(sizeInBytes) + " Byte(s)";
			} else if (sizeInBytes < SPACE_MB) {
				return nf.format(sizeInBytes / SPACE_KB) + " KB";
			} else if (sizeInBytes < SPACE_GB) {
				return nf.format(sizeInBytes / SPACE_MB) + " MB";
			} else if (sizeInBytes < SPACE_TB) {
				return nf.format(sizeInBytes / SPACE_GB) + " GB";
			} else {
				return nf.format(sizeInBytes / SPACE_TB) + " TB";
			}
		} catch (Exception e) {
			return sizeInBytes + " Byte(s)";
		}
	}

	/**
	 * Runs trace1 on the chosen folder to collect PST files, then adds each file not already in
	 * the table, as AddFilesThread does for chosen files. Its only caller passes the frame's list
	 * field, which is the list trace1 fills, so the loop sees what the walk found.
	 */
	public class AddFolderThread extends Thread {

		ArrayList<File> filelist;
		boolean flag = true;
		File folder;

		AddFolderThread(ArrayList<File> list, File folder) {
			this.filelist = list;
			this.folder = folder;
		}

		public void run() {

			progressBar.setIndeterminate(true);
			progressBar.setStringPainted(true);
			progressBar.setString("Loading...");
			progressBar.setVisible(true);
			stopButton.setVisible(true);
			// Runs on this thread with the bar spinning; a stop pressed during the walk ends it
			// early with what was found so far.
			trace1(folder);
			progressBar.setIndeterminate(false);
			progressBar.setVisible(false);
			long filelistsize = filelist.size();
			for (int i = 0; i < filelistsize; i++) {
				int count = table.getRowCount();
				for (int j = 0; j < count; j++) {
					if (table.getValueAt(j, 0).toString().equals(filelist.get(i).getPath())) {
						flag = false;
					}
				}
				if (flag) {
					if (stop) {
						break;
					}
					long sizeInBytes = filelist.get(i).length();
					DefaultTableModel tableModel = (DefaultTableModel) table.getModel();
					tableModel.addRow(new Object[] { filelist.get(i), bytes2String(sizeInBytes) });
				}
				// Same percentage as AddFilesThread: each found file moves the bar by 100 divided
				// by their count.
				int value = (int) ((i + 1) * 100 / filelistsize);
				progressBar.setValue(value);
				flag = true;
			}
			stopButton.setVisible(false);
			progressBar.setVisible(false);
			progressBar.setIndeterminate(false);
			progressBar.setString("");
			// Clears the flag so the next run starts uncancelled.
			stop = false;
			JOptionPane.showMessageDialog(PstSplitMain.this, "Adding prcocess has been completed", messageboxtitle,
					JOptionPane.INFORMATION_MESSAGE,checkIcon);
		}
	}

	// Method using Dequeue - Iterative DFS
	public void trace1(File dir) {
		// Depth-first walk with an explicit stack instead of recursion, so deep folder trees
		// cannot overflow the call stack. Files whose name ends in ".pst" are appended to the list
		// field; the match is case-sensitive, so "box.PST" is skipped. listFiles returns null for
		// a non-directory or unreadable directory, which ends the walk here and skips such
		// subfolders below.
		if (dir.listFiles() == null) {
			return;
		}
		File[] temp = dir.listFiles();
		Deque<File> stack = new ArrayDeque<File>();
		// The stop check also guards the first filling of the stack, so a cancel before the walk
		// starts leaves it empty.
		for (File f : temp) {
			if (stop) {
				break;
			}
			stack.push(f);
		}

		while (!stack.isEmpty()) {
			if (stop) {
				break;
			}
			File file = stack.pop();
			String filename = file.getName();
			// Takes the text after the last dot: "box.pst" gives "pst". A name with no dot gives
			// the whole name, because lastIndexOf returns −1 and the substring starts at 0.
			String extension = filename.substring(filename.lastIndexOf(".") + 1, filename.length());
			if (!file.isDirectory()) {
				if ("pst".equals(extension)) {
					list.add(file);
				}
			}
			if (file.isDirectory()) {
				List<File> children = new ArrayList<File>();
				if (file.listFiles() != null) {
					for (File f : file.listFiles()) {
						children.add(f);
					}
					// Children are reversed before pushing so the first one listed is on top and
					// is visited first; the top-level entries are pushed unreversed and so come
					// off in reverse order.
					Collections.reverse(children);
					for (File childFile : children) {
						stack.push(childFile);
					}
				}
			}
		}

	}

	/**
	 * Loads one PST's folder structure into the checkbox tree off the event thread. The root node
	 * is labelled with the file's path, which splitButton later strips by length.
	 */
	class AddTreeThread extends Thread {

		File file;
		boolean flag = true;

		AddTreeThread(File file) {
			this.file = file;

		}

		public void run() {
			model = (DefaultTreeModel) tree.getModel();
			root = new DefaultMutableTreeNode(file.getPath());
			// root and model must be set before getTree runs, since getTree inserts into this root
			// through this model.
			model.setRoot(root);
			try {
				PersonalStorage pst = PersonalStorage.fromFile(file.getPath());

				// Recursively display the pst's folders and sub folders
				FolderInfo rootFolder = pst.getRootFolder();
				String folder;
				// A folder holding items gets a "<html><b>" prefix; Swing renders label text that
				// starts with <html> as HTML, so folders with items show in bold.
				if (rootFolder.getContentCount() > 0) {
					folder = "<html><b>" + rootFolder.getDisplayName();
				} else {
					folder = rootFolder.getDisplayName();
				}

				// The root folder's label, normally free of separators, takes the top-level branch
				// of getTree and becomes lastNode.
				getTree(folder);
				HashMap<String, String> paths = new HashMap<String, String>();
				paths.put(rootFolder.getDisplayName(), folder);
				// Counts must be complete before labels are built, because generateFolderPath
				// looks up the count of every prefix of a path; so getFolderContentCount runs
				// before getFolderPaths.
				HashMap<String, Integer> contents = new HashMap<String, Integer>();
				contents.put(rootFolder.getDisplayName(), rootFolder.getContentCount());
				getFolderContentCount(rootFolder, contents);
				getFolderPaths(rootFolder, paths, contents);

				tree.setEnabled(true);

			} catch (Exception ep) {
				// If the PST cannot be opened or read, the error is shown and the window stays.
				JOptionPane.showMessageDialog(PstSplitMain.this.getParent(), ep.getMessage() + "\n"
						+ "or File is in use and cannot be accessed", messageboxtitle, JOptionPane.ERROR_MESSAGE,showmessageIcon);
			}
			try {
				// Runs even when loading failed, expanding whatever rows the tree has.
				expandAllNodes(tree);

			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Pre-order walk storing each subfolder's item count under its full path; with the root's
	 * count added by the caller, these are the keys generateFolderPath looks up.
	 */
	private void getFolderContentCount(FolderInfo folderInfo, HashMap<String, Integer> contents) {
		if (folderInfo.hasSubFolders()) {
			for (FolderInfo subfolderInfo : folderInfo.getSubFolders()) {
				contents.put(subfolderInfo.retrieveFullPath(), subfolderInfo.getContentCount());
				getFolderContentCount(subfolderInfo, contents);
			}
		}
	}

	/**
	 * Visits each folder before its subfolders, so generateFolderPath, through getTree, adds a
	 * parent node before any child looks for it in search.
	 */
	private void getFolderPaths(FolderInfo folderInfo, HashMap<String, String> paths,
			HashMap<String, Integer> contents) {
		if (folderInfo.hasSubFolders()) {
			for (FolderInfo subfolderInfo : folderInfo.getSubFolders()) {
				paths.put(subfolderInfo.retrieveFullPath(),
						generateFolderPath(subfolderInfo.retrieveFullPath(), contents));
				getFolderPaths(subfolderInfo, paths, contents);
			}
		}
	}

	/**
	 * Builds a folder's tree label, marking each path part whose folder has items. With counts
	 * Top=0, Top\Inbox=5, Top\Inbox\Old=0 and "/" as separator, "Top\Inbox\Old" becomes
	 * "Top/<html><b>Inbox\Old/". The last character is dropped and the backslashes replaced,
	 * giving "Top/<html><b>Inbox/Old" for getTree. The returned value keeps the backslash.
	 */
	private String generateFolderPath(String fullPath, HashMap<String, Integer> contents) {
		String path = "";
		String[] parts = fullPath.split(Matcher.quoteReplacement("\\"));
		int depth = 0;
		for (String part : parts) {
			String identifier = "";
			// Rebuilds the full path up to the current part, joined with backslashes, to use as
			// the key into contents; every prefix must have a count there.
			for (int j = 0; j <= depth; j++) {
				identifier = identifier + parts[j] + "\\";
			}
			identifier = identifier.substring(0, identifier.length() - 1);
			if (contents.get(identifier).toString().equals("0")) {
				path = path + part + File.separator;
			} else {
				// Bold parts end in a backslash and plain parts in File.separator; the replace
				// below makes both the separator for getTree, so the tree splits on one character
				// either way.
				path = path + "<html><b>" + part + "\\";

			}
			depth++;
		}
		String folderPathstr = path.substring(0, path.length() - 1);
		folderPathstr = folderPathstr.replaceAll(Matcher.quoteReplacement("\\"), Matcher.quoteReplacement(File.separator));

		getTree(folderPathstr);
		return path.substring(0, path.length() - 1);
	}

	/**
	 * Adds one folder label to the tree. A name with no separator becomes a new direct child of
	 * root and the new lastNode. Otherwise the parent is found by all but the last part through
	 * search, and the child is added under it. This relies on parents being added
	 * before their children, which the pre-order recursion in getFolderPaths provides.
	 */
	public void getTree(String folderName) {
		DefaultMutableTreeNode node = null;
		if (folderName.contains(File.separator)) {
			String[] parts = folderName.split(Matcher.quoteReplacement(File.separator));
			// All but the last part name the parent, the last part is the child:
			// "Top/<html><b>Inbox/Old" gives parent "Top/<html><b>Inbox" and child "Old".
			DefaultMutableTreeNode par = new DefaultMutableTreeNode(folderName.substring(0, folderName.lastIndexOf(File.separator)));
			DefaultMutableTreeNode child = new DefaultMutableTreeNode(parts[parts.length - 1]);			
			// The match is by the labels from the top node down, so folders that share a name
			// under different parents stay apart.
			search(root, par);
			// The child is attached with add on the node itself, not through the model's insert as
			// in the top-level branch below.
			lastNode.add(child);
		} else {
			node = new DefaultMutableTreeNode(folderName);
			model.insertNodeInto(node, root, root.getChildCount());
			lastNode = node;
		}

	}

	/**
	 * Prints each folder's full path and adds it to the tree through getTree, visiting a folder
	 * before its subfolders. Each backslash in the path is replaced before the call.
	 */
	private void displayFolderContents(FolderInfo folderInfo, PersonalStorage pst) {
		System.out.println("Folder: " + folderInfo.retrieveFullPath());

		String folderPathstr = folderInfo.retrieveFullPath();
		folderPathstr = folderPathstr.replaceAll("\\\\", File.separator + File.separator);

		getTree(folderPathstr);

		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				displayFolderContents(subfolderInfo, pst);

				folderPathstr = folderInfo.retrieveFullPath();

			}
		}
	}

	/**
	 * Expanding a row can add rows below it, so the row count is read again after each step:
	 * expanding row 0 of a 3-row tree that reveals 2 children raises the limit to 5. Each row
	 * waits half a second, so 20 rows take about 10 seconds on the calling thread.
	 */
	private void expandAllNodes(CheckboxTree tree) throws InterruptedException {
		int j = tree.getRowCount();
		int i = 0;
		while (i < j) {
			tree.expandRow(i);
			Thread.sleep(500);
			i += 1;
			j = tree.getRowCount();
		}
	}

	/**
	 * Depth-first search that leaves in lastNode the node whose labels from the top node down,
	 * joined with File.separator, equal searchNode's text. A matching node's own children are not
	 * searched. If nothing matches, lastNode keeps its earlier value.
	 */
	public void search(TreeNode rootNode, DefaultMutableTreeNode searchNode) {
		for (int i = 0; i < rootNode.getChildCount(); i++) {
			// getUserObjectPath starts with the root node's PST path; skip(1) drops it, so a node
			// is matched by its folder labels joined with File.separator, such as
			// "Top/<html><b>Inbox".
			if (Arrays.stream(((DefaultMutableTreeNode) rootNode.getChildAt(i)).getUserObjectPath()).skip(1)
					.map(String::valueOf).collect(Collectors.joining(File.separator)).equals(searchNode.toString())) {
				lastNode = (DefaultMutableTreeNode) rootNode.getChildAt(i);
			} else {
				// Only non-matching nodes are searched further; a later match at any depth
				// overwrites lastNode.
				search(rootNode.getChildAt(i), searchNode);
			}

		}
	}

	/**
	 * Adds a subfolder by name, then fetches it by the same name to return the new FolderInfo.
	 */
	FolderInfo createFolder(FolderInfo Folder, String newFolder) {
		Folder.addSubFolder(newFolder);
		return Folder.getSubFolder(newFolder);
	}

	/**
	 * Splits a path into its name elements; the root part is not one of them, so "/a/b/c.pst"
	 * gives "a", "b" and "c.pst".
	 */
	String[] splitPath(String pathString) {
		Path path = Paths.get(pathString);
		return StreamSupport.stream(path.spliterator(), false).map(Path::toString).toArray(String[]::new);
	}

	/**
	 * Returns the MD5 digest of the text's default-charset bytes as 32 lowercase hex digits.
	 */
	String getMd5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] messageDigest = md.digest(str.getBytes());
			// Signum 1 makes the digest a non-negative number, but toString drops leading zeros,
			// so the loop restores them: a digest whose first byte is 0x0a yields 31 digits and
			// one "0" is added in front.
			BigInteger number = new BigInteger(1, messageDigest);
			String hashtext = number.toString(16);
			while (hashtext.length() < 32) {
				hashtext = "0" + hashtext;
			}
			return hashtext;
		} catch (NoSuchAlgorithmException e) {
			// Wraps the checked exception so callers need no catch.
			throw new RuntimeException(e);
		}

	}

	/**
	 * Builds a key for spotting repeated messages by joining sender address, reply-to, delivery
	 * time text and subject, with no separator between them. Each value is read in its own try, so
	 * a getter that fails or returns null contributes an empty part instead of losing the whole
	 * key.
	 */
	String DuplicateMails(MapiMessage message) {
		String DupliFromstr = "";
		String Duplitostr = "";

		try {
			if (message.getSenderEmailAddress() != null) {
				DupliFromstr = message.getSenderEmailAddress();
			}

		} catch (Exception ep) {
			DupliFromstr = "";
		}
		try {
			if (message.getReplyTo() != null) {
				Duplitostr = message.getReplyTo();
			}

		} catch (Exception ep) {
			Duplitostr = "";
		}

		String Duplidatestr;
		try {
			if (message.getDeliveryTime() != null) {
				Duplidatestr = message.getDeliveryTime().toString();
			} else {
				Duplidatestr = "";
			}

		} catch (Exception ep) {
			Duplidatestr = "";
		}

		String Duplifilesub;
		try {
			if (message.getSubject() != null) {
				Duplifilesub = message.getSubject();
			} else {
				Duplifilesub = "";
			}
		} catch (Exception ep) {
			Duplifilesub = "";
		}

		return DupliFromstr + Duplitostr + Duplidatestr + Duplifilesub;
	}

	/**
	 * Attaches a file handler with the simple formatter to the logger named "MyLog" and logs a
	 * first line. FileHandler opened with only a path does not append, so each start begins a new
	 * log file. Failures are logged without a file and the logger is still returned.
	 */
	public Logger logFile() {
		FileHandler fh;
		// Assigned before the try so logger is set even when opening the file fails; the
		// constructor's later log calls rely on it being non-null.
		logger = Logger.getLogger("MyLog");

		try {

			// This block configure the logger with handler and formatter
			fh = new FileHandler(logfilepath);
			logger.addHandler(fh);
			SimpleFormatter formatter = new SimpleFormatter();
			fh.setFormatter(formatter);
			logger.info(messageboxtitle + " Log File");

		} catch (SecurityException e) {
			logger.info("log file error :" + e.getMessage());

		} catch (IOException e) {
			logger.info("log file error :" + e.getMessage());

		}
		return logger;
	}
}
