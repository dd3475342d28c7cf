/*
 * Builds a small fixed-size window on a white panel showing the owner's messageboxtitle, a fixed
 * version line and the edition text it is given, with an OK button that disposes it; the modal
 * flag goes straight to JDialog.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the program's name, version and the edition it was opened with.
 */
class AboutDialog extends JDialog {

	AboutDialog(PstSplitMain owner, boolean modal, String edition) {
		super(owner, "About", modal);
		setResizable(false);
		setBounds(100, 100, 340, 200);
		JPanel contentPanel = new JPanel();
		contentPanel.setBackground(Color.WHITE);
		// With no layout manager each component keeps only the bounds set on it, so a component
		// added without setBounds would have zero size and would not show.
		contentPanel.setLayout(null);
		setContentPane(contentPanel);

		// This reads a field of the owner, so a null owner fails here.
		JLabel namelabel = new JLabel(owner.messageboxtitle);
		namelabel.setFont(new Font("Calibri", Font.BOLD, 18));
		namelabel.setBounds(20, 15, 300, 28);
		contentPanel.add(namelabel);

		JLabel versionlabel = new JLabel("Version : v19.0");
		versionlabel.setFont(new Font("Calibri", Font.PLAIN, 14));
		versionlabel.setBounds(20, 55, 300, 20);
		contentPanel.add(versionlabel);

		JLabel editionlabel = new JLabel("Edition : " + edition);
		editionlabel.setFont(new Font("Calibri", Font.PLAIN, 14));
		editionlabel.setBounds(20, 80, 300, 20);
		contentPanel.add(editionlabel);

		JButton okButton = new JButton("OK");
		okButton.setFont(new Font("Calibri", Font.PLAIN, 14));
		okButton.setFocusPainted(false);
		okButton.setBackground(Color.WHITE);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		okButton.setBounds(230, 120, 80, 28);
		contentPanel.add(okButton);
	}
}
