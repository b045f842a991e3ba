package midavia.client.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards data source combo actions to SqlDev.onDataSourceChanged, keeping no state of its
 * own.
 */
class DataSourceListener implements ActionListener {
	final SqlDev sqlDev;
	DataSourceListener(SqlDev dev) {
		sqlDev = dev;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		sqlDev.onDataSourceChanged(e);
	}
}
