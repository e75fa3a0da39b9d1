package es.calvivel.servico.cadastro.empresa;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.NaturezaJuridicaModel;

/**
 * The legal natures of companies.
 */
public class NaturezaJuridicaServico {

    private final Conexao conexao;

    public NaturezaJuridicaServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * The legal nature of that code (as RedeSim sends it), or null.
     */
    public NaturezaJuridicaModel obterNaturezaJuridicaPorNumero(String numero) {
        ConsultaComParametros consulta = new ConsultaComParametros(NaturezaJuridicaModel.class);
        consulta.concatenar(" SELECT n FROM NaturezaJuridicaModel n WHERE n.codigo = :numero ");
        consulta.adicionarParametro("numero", numero);
        return (NaturezaJuridicaModel) conexao.buscarPrimeiroResultado(consulta);
    }
}
