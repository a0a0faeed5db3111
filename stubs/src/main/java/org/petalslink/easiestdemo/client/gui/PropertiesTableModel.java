/* Stand-in for the EasiestDEMO client (not served): the properties table's rows, one per property. */
package org.petalslink.easiestdemo.client.gui;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class PropertiesTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private final List<Property> properties;

    public PropertiesTableModel(List<Property> properties) {
        this.properties = properties;
    }

    @Override
    public int getRowCount() {
        return properties.size();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        return column == 0 ? "Property" : "Value";
    }

    @Override
    public Object getValueAt(int row, int column) {
        return column == 0 ? properties.get(row).getName() : properties.get(row).getValue();
    }
}
