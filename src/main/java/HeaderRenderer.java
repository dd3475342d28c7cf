import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Draws a checkbox in the header of a Boolean column. A click on that header flips it and gives
 * every row of the column the new state. It starts checked, as new rows are.
 */
class HeaderRenderer implements TableCellRenderer {
	JCheckBox check = new JCheckBox();

	HeaderRenderer(JTableHeader header, int column) {
		check.setSelected(true);
		check.setHorizontalAlignment(SwingConstants.CENTER);
		check.setBackground(Color.WHITE);
		header.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				JTable table = header.getTable();
				int viewColumn = header.columnAtPoint(e.getPoint());
				if (viewColumn < 0 || table.convertColumnIndexToModel(viewColumn) != column) {
					return;
				}
				check.setSelected(!check.isSelected());
				TableModel model = table.getModel();
				for (int row = 0; row < model.getRowCount(); row++) {
					model.setValueAt(check.isSelected(), row, column);
				}
				header.repaint();
			}
		});
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		return check;
	}
}
