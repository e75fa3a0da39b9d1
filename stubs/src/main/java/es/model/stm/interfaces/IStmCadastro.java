// Stands in for the maker's library class es.model.stm.interfaces.IStmCadastro.
package es.model.stm.interfaces;

import es.model.stm.types.TpCadastroStmType;

/** A registration of the tax roll: a property, a company or a self-employed person. */
public interface IStmCadastro {

    TpCadastroStmType getTpCadastroStm();

    Integer getNrInscricao();

    String getNmCadastro();

    String getNrDocumento();
}
