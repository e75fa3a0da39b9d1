/*
 * Looks up the record of an earlier import by file name together with file type, so the same name
 * under another type is a separate import.
 */
package es.calvivel.servico.importadores.importacao;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.importacao.model.StmImportacaoModel;
import es.model.stm.importacao.types.TpArquivoType;

public class ImportacaoServico {

    private final Conexao conexao;

    public ImportacaoServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /** The import of that type recorded under that file name, or null. */
    public StmImportacaoModel buscarImportacao(String nmArquivo, TpArquivoType tpArquivo) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmImportacaoModel.class);
        consulta.concatenar(" SELECT i FROM StmImportacaoModel i ");
        // Both must match, and the enum constant itself is bound as the parameter; there is no
        // ORDER BY among duplicates.
        consulta.concatenar(" WHERE i.nmArquivo = :nmArquivo AND i.tpArquivo = :tpArquivo ");
        consulta.adicionarParametro("nmArquivo", nmArquivo);
        consulta.adicionarParametro("tpArquivo", tpArquivo);
        return (StmImportacaoModel) conexao.buscarPrimeiroResultado(consulta);
    }
}
